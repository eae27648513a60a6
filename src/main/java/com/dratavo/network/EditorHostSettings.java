/*
 * Gson-mapped response of the editor API's host request: a success flag, plus a nested data object
 * holding the content host and the session properties.
 */
package com.dratavo.network;

import com.google.gson.annotations.Expose;

/**
 * The editor API's connection config for one project: which host serves the project's content
 * (restHost) and the session hash that later project requests carry.
 */
public class EditorHostSettings {

    /**
     * A field missing from the JSON leaves result false and data null, so check both before
     * reading restHost.
     */
    @Expose
    public boolean result;

    @Expose
    public Data data;

    public static class Data {
        /**
         * Base URL of the project content host; may be missing.
         */
        @Expose
        public String restHost;

        @Expose
        public Properties properties;
    }

    public static class Properties {
        @Expose
        public String sessionHash;
    }
}
