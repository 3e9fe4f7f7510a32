// Stand-in for the android-pdf-viewer PagePart: the bitmap rendered for one part of a page; parts are equal when page and bounds are.
package app.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class RenderedPage {
    public final int page;
    public final Bitmap bitmap;
    public final RectF bounds;
    public final boolean annotated;
    public int rotation;

    public RenderedPage(int page, Bitmap bitmap, RectF bounds, boolean annotated, int rotation) {
        this.page = page;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.annotated = annotated;
        this.rotation = rotation;
    }

    public int getPage() {
        return page;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RenderedPage)) {
            return false;
        }
        RenderedPage other = (RenderedPage) o;
        return page == other.page && bounds.equals(other.bounds);
    }

    @Override
    public int hashCode() {
        return 31 * page + bounds.hashCode();
    }
}
