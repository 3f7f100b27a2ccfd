package app.safetynet.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads the parcelables the SafetyNet binder calls carry: an int marker, then the object if it is non-zero. */
public final class ParcelHelper {
    public static int flags;

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
