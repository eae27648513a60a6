/*
 * Mirrors the nested JSON shape auth → project and auth → settings → endPoints with static nested
 * classes, so Gson can map each level to its own class.
 */
package com.dratavo.common_uses;

import com.google.gson.annotations.Expose;

/**
 * The "auth" part of the editor's session payload: the project's settings and the server
 * end points that the session may use. Read by Gson from the payload and written back with it
 * when the session is cached for offline use.
 */
public class Auth {

    @Expose
    public Project project;

    @Expose
    public Settings settings;

    /**
     * Declared static so Gson can create it without an enclosing Auth instance; the other nested
     * classes follow the same rule.
     */
    public static class Project {
        /**
         * The signing mode of the project: "standard", "s2s" or "l2f".
         */
        @Expose
        public String modeLabel;

        /**
         * True when fields of the project are assigned to roles.
         */
        @Expose
        public boolean useRoles;
    }

    /**
     * Holds only the end points; a payload without them leaves endPoints null.
     */
    public static class Settings {
        @Expose
        public EndPoints endPoints;
    }

    public static class EndPoints {
        /**
         * Address of the validators collection; present only when the server offers validators.
         */
        @Expose
        public String validatorsCollection;
    }
}
