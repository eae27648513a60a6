package com.google.firebase.platforminfo;

/**
 * Stand-in for Firebase's LibraryVersion (firebase-common's platforminfo), which the registry does
 * not serve: one library's name and version as the user agent lists them.
 */
public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
