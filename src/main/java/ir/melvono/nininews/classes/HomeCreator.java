/*
 * Parcelable creator for Home: createFromParcel rebuilds a Home's spans and position through
 * readHome, and newArray returns an empty Home array of the requested size through
 * createHomeArray.
 */
package ir.melvono.nininews.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class HomeCreator implements Parcelable.Creator {
    @Override
    public Home createFromParcel(@NonNull Parcel in) {
        return readHome(in);
    }

    @NonNull
    @Override
    public Home[] newArray(int size) {
        return createHomeArray(size);
    }

    public Home readHome(@NonNull Parcel in) {
        return new Home(in);
    }

    @NonNull
    public Home[] createHomeArray(int size) {
        return new Home[size];
    }
}
