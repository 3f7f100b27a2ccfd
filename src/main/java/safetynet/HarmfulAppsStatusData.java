/*
 * Moves an int and a boolean through a SafeParcel object. The CREATOR reads field 2 as the int and
 * field 3 as the boolean and skips any other field. writeToParcel writes both back under the same
 * ids, so a round trip keeps both values.
 */
package safetynet;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A harmful-apps status as the service parcels it: an int in SafeParcel field 2 and a flag in field 3. */
public final class HarmfulAppsStatusData extends AbstractSafeParcelable {
    public static final Creator<HarmfulAppsStatusData> CREATOR = new Creator<HarmfulAppsStatusData>() {
        @Override
        public HarmfulAppsStatusData createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            // These are the values kept when a field is absent from the parcel: 0 for the int and
            // false for the flag.
            int status = 0;
            boolean flag = false;
            // Fields may come in any order, and each header's id picks the reader. The loop ends
            // at the end offset that validateObjectHeader returned.
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                int field = SafeParcelReader.getFieldId(header);
                if (field == 2) {
                    status = SafeParcelReader.readInt(in, header);
                } else if (field == 3) {
                    flag = SafeParcelReader.readBoolean(in, header);
                } else {
                    // An unknown id is skipped by its recorded size, which keeps the position
                    // aligned for the next header.
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            // Throws if the reads overran or stopped short of the object's end.
            SafeParcelReader.ensureAtEnd(in, end);
            return new HarmfulAppsStatusData(status, flag);
        }

        @Override
        public HarmfulAppsStatusData[] newArray(int size) {
            return new HarmfulAppsStatusData[size];
        }
    };

    public final int status;
    public final boolean flag;

    public HarmfulAppsStatusData(int status, boolean flag) {
        this.status = status;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Both fields are always written, so reading back never falls back to the defaults.
        SafeParcelWriter.writeInt(out, 2, status);
        SafeParcelWriter.writeBoolean(out, 3, flag);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
