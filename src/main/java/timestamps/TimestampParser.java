/*
 * Parses a millisecond-precision time stamp ending in a literal Z into epoch milliseconds.
 * Malformed text becomes an IllegalArgumentException that wraps the ParseException.
 */
package timestamps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** A server time stamp such as "2021-07-01T10:30:00.000Z" read as UTC epoch milliseconds. */
public class TimestampParser {
    public final long timeMillis;

    public TimestampParser(String iso) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The Z in the pattern is matched only as a literal letter. Without this line, the fields
        // would be read in the device's default zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            timeMillis = format.parse(iso).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time stamp: " + iso, e);
        }
    }
}
