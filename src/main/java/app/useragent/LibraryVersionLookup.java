package app.useragent;

import je.j_2;

public final class LibraryVersionLookup {

    public static String getLibraryVersion() {
        // Returns null instead of throwing when the class is missing at runtime.
        try {
            return j_2.r.toString();
        } catch (NoClassDefFoundError err) {
            return null;
        }
    }
}
