/*
 * Parcelable creator for DemoItem: createFromParcel passes the parcel to the DemoItem constructor
 * through readItem, and newArray allocates an empty DemoItem array of the requested size through
 * createItemArray.
 */
package ir.melvono.nininews.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class DemoItemCreator implements Parcelable.Creator {
    @Override
    public DemoItem createFromParcel(@NonNull Parcel in) {
        return readItem(in);
    }

    @NonNull
    @Override
    public DemoItem[] newArray(int size) {
        return createItemArray(size);
    }

    public DemoItem readItem(@NonNull Parcel in) {
        return new DemoItem(in);
    }

    @NonNull
    public DemoItem[] createItemArray(int size) {
        return new DemoItem[size];
    }
}
