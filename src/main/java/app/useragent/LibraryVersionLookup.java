/*
 * Returns the Kotlin standard library's current version string, or null when that library is not
 * on the classpath.
 */
package app.useragent;

import kotlin.KotlinVersion;

public final class LibraryVersionLookup {

    public static String getLibraryVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError err) {
            return null;
        }
    }
}
