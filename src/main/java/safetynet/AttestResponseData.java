/*
 * Carries one string across a parcel boundary as a SafeParcel object. The CREATOR walks the
 * object's fields by header, keeps field 2 and skips the rest, and writeToParcel writes the same
 * field 2 back, so a round trip keeps the string.
 */
package safetynet;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An attestation answer as the service parcels it: the JWS result in SafeParcel field 2. */
public final class AttestResponseData extends AbstractSafeParcelable {
    public static final Creator<AttestResponseData> CREATOR = new Creator<AttestResponseData>() {
        @Override
        public AttestResponseData createFromParcel(Parcel in) {
            // The returned value is the parcel offset where this object ends, and the loop reads
            // headers until the position reaches it.
            int end = SafeParcelReader.validateObjectHeader(in);
            String jwsResult = null;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                // Any other field id is skipped by its recorded size. If field 2 never appears,
                // jwsResult stays null.
                if (SafeParcelReader.getFieldId(header) == 2) {
                    jwsResult = SafeParcelReader.createString(in, header);
                } else {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            // Throws if reading did not stop exactly at the object's end offset.
            SafeParcelReader.ensureAtEnd(in, end);
            return new AttestResponseData(jwsResult);
        }

        @Override
        public AttestResponseData[] newArray(int size) {
            return new AttestResponseData[size];
        }
    };

    public final String jwsResult;

    public AttestResponseData(String jwsResult) {
        this.jwsResult = jwsResult;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null string is not written at all, so reading the object back also leaves
        // jwsResult null.
        SafeParcelWriter.writeString(out, 2, jwsResult, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
