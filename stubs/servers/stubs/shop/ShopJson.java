/*
 * Stand-in of the shop's REST server: JSON helpers (object building, the ISO UTC dates the app
 * parses, paging, error answers).
 */
package stubs.shop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class ShopJson {
    static final Gson GSON = new Gson();

    private ShopJson() {
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The answer every call gets on success: isSuccessful plus the given pairs. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("isSuccessful", true);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC, the format the app parses. */
    static String iso(long ms) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ms);
    }

    static String day(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    private static String format(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** The page'th slice (from 0) of limit items; without a limit, everything. */
    static <T> List<T> page(List<T> all, String page, String limit) {
        if (limit == null) return all;
        int n = Integer.parseInt(limit), from = Math.min(all.size(), (page == null ? 0 : Integer.parseInt(page)) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** An error answer: {"isSuccessful":false,"error":message} with the given status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
