/*
 * Models an account-settings reply with a user block and a time block, both filled by Gson from
 * the keys named in @SerializedName. Two helpers classify the user's verification from the integer
 * flags emailVerified and userVerified.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountSettingsResponse {

    @Expose
    @SerializedName("user")
    public User user;

    @Expose
    @SerializedName("time")
    public Time time;

    /**
     * True only when both flags equal 1. A user with emailVerified 1 and userVerified 0 gets false
     * here and false from isNotVerified. Requires user and both flags to be present, because the
     * Integer values are unboxed.
     */
    public boolean isVerified() {
        return user.emailVerified == 1 && user.userVerified == 1;
    }

    /**
     * True only when both flags equal 0, with the same unboxing requirement, so mixed flags match
     * neither helper.
     */
    public boolean isNotVerified() {
        return user.emailVerified == 0 && user.userVerified == 0;
    }

    public static class User {

        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("dateFormat")
        public Integer dateFormat;

        @Expose
        @SerializedName("timeFormat")
        public Integer timeFormat;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("timeZone")
        public Integer timeZone;

        @Expose
        @SerializedName("hipaa")
        public Integer hipaa;

        @Expose
        @SerializedName("withoutPasswd")
        public Integer withoutPasswd;

        @Expose
        @SerializedName("phoneVerified")
        public Integer phoneVerified;

        @Expose
        @SerializedName("passModified")
        public String passModified;

        @Expose
        @SerializedName("emailVerified")
        public Integer emailVerified;

        @Expose
        public Integer userVerified;
    }

    public static class Time {

        @Expose
        @SerializedName("current")
        public String current;

        @Expose
        @SerializedName("zones")
        public List<UserSettings.Zone> zones = null;

        @Expose
        @SerializedName("formats")
        public List<String> formats = null;

        @Expose
        @SerializedName("dateFormats")
        public List<UserSettings.DateFormat> dateFormats = null;
    }
}
