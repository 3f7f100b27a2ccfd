package helpers;

import java.util.HashMap;

/** A mutable map of two string entries, as the request bodies and query maps are built. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static HashMap<String, String> of(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
