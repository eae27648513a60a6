/*
 * Keeps one font family map and offers lookups both ways: callers read the map for
 * stored-to-local, and mapFontFamily scans the values for local-to-stored.
 */
package common;

import java.util.Collections;
import java.util.Map;

/**
 * The table between font family names as the editor's documents store them and the names of the
 * fonts the app renders (FontLoader). A stored name without an entry is already a local name.
 * The sources carry no entries for this table, so it is empty and names pass through unchanged.
 */
public class LineProperties {

    /**
     * Collections.emptyMap is immutable, so no entry can be added at run time; a put throws.
     */
    private final Map<String, String> fontFamilyMap = Collections.emptyMap();

    /**
     * Stored name to local name.
     */
    public Map<String, String> getFontFamilyMap() {
        return fontFamilyMap;
    }

    /**
     * The stored name of a local font family, or null when the name needs no mapping.
     */
    public String mapFontFamily(String localName) {
        for (Map.Entry<String, String> entry : fontFamilyMap.entrySet()) {
            if (entry.getValue().equals(localName)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
