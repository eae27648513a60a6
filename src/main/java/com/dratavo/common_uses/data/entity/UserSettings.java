/*
 * Holds a user's account and date/time settings and derives date-time pattern strings from them.
 * create copies values from the user and time parts of an AccountSettingsResponse. The getters
 * then look up dateFormat in dateFormats and timeFormat in formats, and
 * getCurrentUserDateTimeFormat joins the two results.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UserSettings {

    public String passModified;
    public String phone;
    public Integer phoneVerified;
    public String email;
    public Integer emailVerified;
    public Integer withoutPasswd;
    public Integer dateFormat;
    public Integer timeFormat;
    public Integer hipaa;
    public String currentTime;
    public Integer timeZone;
    public List<Zone> zones = null;
    public List<String> formats = null;
    public List<DateFormat> dateFormats = null;


    /**
     * response.user and response.time must be non-null, and the three lists are assigned by
     * reference, so both objects share them.
     */
    public static UserSettings create(AccountSettingsResponse response) {
        UserSettings userSettings = new UserSettings();
        userSettings.email = response.user.email;
        userSettings.emailVerified = response.user.emailVerified;
        userSettings.phoneVerified = response.user.phoneVerified;
        userSettings.phone = response.user.phone;
        userSettings.passModified = response.user.passModified;
        userSettings.withoutPasswd = response.user.withoutPasswd;
        userSettings.hipaa = response.user.hipaa;
        userSettings.timeZone = response.user.timeZone;
        userSettings.timeFormat = response.user.timeFormat;
        userSettings.dateFormat = response.user.dateFormat;
        userSettings.currentTime = response.time.current;
        userSettings.zones = response.time.zones;
        userSettings.dateFormats = response.time.dateFormats;
        userSettings.formats = response.time.formats;

        return userSettings;
    }

    public static class DateFormat {
        @Expose
        public String name;
        @Expose
        public Integer value;
    }

    public static class Zone {
        @Expose
        public int id;
        @Expose
        public String identifier;
        @Expose
        public String name;
        @Expose
        public String description;
        @Expose
        public String abbr;
        @Expose
        public String country;
        @Expose
        public String utcOffset;
        @Expose
        public String timeOffset;
        @Expose
        public Integer useDaylightTime;
    }

    public String getCurrentUserDateFormat(){
        // Every lowercase "m" becomes "M", e.g. "mm/dd/yyyy" gives "MM/dd/yyyy"; a null dateFormat
        // throws when unboxed.
        return getDateFormatByValue(dateFormat).name.replace("m", "M");
    }

    public String getCurrentUserTimeFormat(){
        // timeFormat is used as a list index, not matched by value; a name containing "12" gives a
        // 12-hour pattern with AM/PM, and both results start with a space to follow the date part.
        final String timeFormatName = formats.get(timeFormat);
        if (timeFormatName.contains("12"))
            return " hh:mm a";
        else
            return " HH:mm";
    }
    public String getCurrentUserDateTimeFormat(){
        return getCurrentUserDateFormat()+getCurrentUserTimeFormat();
    }

    /**
     * Scans for the first entry whose value equals the argument and falls back to the first entry
     * when none matches, e.g. value 3 with no match returns dateFormats.get(0). An empty list
     * throws at get(0).
     */
    public DateFormat getDateFormatByValue(int dateFormatInt){
        int i = 0;
        Object returnVal = dateFormats.get(0);
        while (i < dateFormats.size()){
            if(dateFormats.get(i).value == dateFormatInt){
                returnVal = dateFormats.get(i);
                break;
            }
            i++;
        }
        return (DateFormat)returnVal;
    }

}
