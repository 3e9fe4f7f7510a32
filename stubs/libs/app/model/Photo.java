// Stand-in for Facebook Share's photo model (SharePhoto): the image of a photo value, given to the caller's processor.
package app.model;

import android.net.Uri;

public class Photo {
    public final Uri imageUrl;

    public Photo(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }
}
