/*
 * Carries one token string through a SafeParcel object. The CREATOR keeps field 2 and skips any
 * other field, and writeToParcel writes field 2 back, so the string survives a round trip.
 */
package safetynet;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A reCAPTCHA answer as the service parcels it: the token in SafeParcel field 2. */
public final class RecaptchaResultData extends AbstractSafeParcelable {
    public static final Creator<RecaptchaResultData> CREATOR = new Creator<RecaptchaResultData>() {
        @Override
        public RecaptchaResultData createFromParcel(Parcel in) {
            // The returned value is the parcel offset where this object ends, and reading stops
            // there.
            int end = SafeParcelReader.validateObjectHeader(in);
            String tokenResult = null;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    // If field 2 occurs more than once, the last value read wins. If it never
                    // occurs, the token stays null.
                    tokenResult = SafeParcelReader.createString(in, header);
                } else {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            // Throws if reading did not end exactly at the object's end.
            SafeParcelReader.ensureAtEnd(in, end);
            return new RecaptchaResultData(tokenResult);
        }

        @Override
        public RecaptchaResultData[] newArray(int size) {
            return new RecaptchaResultData[size];
        }
    };

    public final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null token is left out of the parcel entirely, and reading it back yields
        // null.
        SafeParcelWriter.writeString(out, 2, tokenResult, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
