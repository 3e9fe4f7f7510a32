/*
 * Saved state of an expandable layout: the size it had along its axis.
 */
package expandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ExpandableSavedState extends View.BaseSavedState {
    private int size;

    public ExpandableSavedState(Parcelable superState) {
        super(superState);
    }

    private ExpandableSavedState(Parcel in) {
        super(in);
        size = in.readInt();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(size);
    }

    public static final Creator<ExpandableSavedState> CREATOR = new Creator<ExpandableSavedState>() {
        @Override
        public ExpandableSavedState createFromParcel(Parcel in) {
            return new ExpandableSavedState(in);
        }

        @Override
        public ExpandableSavedState[] newArray(int size) {
            return new ExpandableSavedState[size];
        }
    };
}
