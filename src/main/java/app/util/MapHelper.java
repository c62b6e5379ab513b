package app.util;

import java.util.HashMap;

/**
 * Puts two layout tags with their layout ids into a map (a helper R8 outlined from LayoutIdMap).
 */
public final class MapHelper {

    private MapHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void putPair(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, Integer.valueOf(firstId));
        map.put(secondTag, Integer.valueOf(secondId));
    }
}
