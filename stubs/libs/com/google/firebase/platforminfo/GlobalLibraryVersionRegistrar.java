package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common's platforminfo), which the
 * registry does not serve: the process-wide set of library versions registered outside the
 * component system.
 */
public class GlobalLibraryVersionRegistrar {

    private static volatile GlobalLibraryVersionRegistrar instance;

    /**
     * Nothing here adds to this set, so it stays empty; Firebase's class fills it through
     * registerVersion.
     */
    private final Set<LibraryVersion> infos = new HashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    /** A snapshot of the registered versions; later registrations do not change it. */
    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (infos) {
            return Collections.unmodifiableSet(new HashSet<>(infos));
        }
    }

    public static GlobalLibraryVersionRegistrar getInstance() {
        GlobalLibraryVersionRegistrar localRef = instance;
        if (localRef == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new GlobalLibraryVersionRegistrar();
                }
            }
        }
        return localRef;
    }
}
