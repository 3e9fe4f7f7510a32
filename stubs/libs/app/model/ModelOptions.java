// Stand-in for Facebook Share's ShareHashtag: the options a shared model carries (a hashtag), restored from a Parcel by its Builder.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModelOptions implements Parcelable {
    private final String hashtag;

    private ModelOptions(String hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(hashtag);
    }

    public static final Creator<ModelOptions> CREATOR = new Creator<ModelOptions>() {
        @Override
        public ModelOptions createFromParcel(Parcel in) {
            return new ModelOptions(in.readString());
        }

        @Override
        public ModelOptions[] newArray(int size) {
            return new ModelOptions[size];
        }
    };

    public static final class Builder {
        private String hashtag;

        /** Takes the options written to the parcel with writeParcelable, if any. */
        public Builder readFrom(Parcel parcel) {
            ModelOptions options = parcel.readParcelable(ModelOptions.class.getClassLoader());
            if (options != null) hashtag = options.hashtag;
            return this;
        }

        public ModelOptions build() {
            return new ModelOptions(hashtag);
        }
    }
}
