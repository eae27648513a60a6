/*
 * Models a user profile read from JSON and answers plan, trial and display questions from it.
 * build parses JSON with CatalogTypeAdapter registered for tag catalogs, and serialize writes the
 * object back with a default Gson. The subscribtion, mobile and isPaid fields feed the plan and
 * trial checks, and two of them also consult UserSessionManager through a Context. Tag groups the
 * tag catalogs with parcelable, cloneable Catalog entries, a comparator and name-based lookup and
 * removal helpers. UserSettings is attached separately through its setter and takes no part in
 * equals or hashCode.
 */
package com.dratavo.common_uses.data.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavo.common_uses.DensityUtils;

import app.session.UserSessionManager;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class UserInfo {

    /**
     * These plan keys are compared case-insensitively against subscribtion.plan in
     * hasPremiumYearly, hasPremium and canShowUpgradePlanBanner.
     */
    public static final String FREE_USER_TYPE_KEY = "free";
    public static final String BASIC_USER_TYPE_KEY = "basic";
    public static final String PLUS_USER_TYPE_KEY = "plus";
    public static final String PREMIUM_USER_TYPE_KEY = "premium";

    /**
     * Matched case-insensitively against subscribtion.plan by isAirSlateCloudPlan, which
     * hasPremium and canShowUpgradePlanBanner both use.
     */
    public static final String AIR_SLATE_CLOUD_USER_TYPE_KEY = "airSlate Business Cloud";

    /**
     * A null mobile object counts as no native trial in canShowNativeTrialBanner and
     * isNativeTrialAvailable.
     */
    public class Mobile {
        @Expose
        public boolean nativeTrial;
    }

    /**
     * The three trial counters are ranked by getAnyTrialDaysRemaining, and hasClosedSubscription
     * feeds isTrialExpired and isWithTrial; dates and amounts stay raw strings.
     */
    public class Subscribtion {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        public String plan;

        @Expose
        public int trialDaysRemaining;
        @Expose
        public int trialDaysRemainingMobile;
        @Expose
        public int trialDaysRemainingMobileNative;
        @Expose
        public boolean hasClosedSubscription;

        @Expose
        @SerializedName("duration")
        public String duration;
        @Expose
        @SerializedName("purchaseAmount")
        public String purchaseAmount;
        @Expose
        @SerializedName("created")
        public String created;
        @Expose
        @SerializedName("expires")
        public String expires;
        @Expose
        @SerializedName("currency")
        public String currency;
    }

    public class Contacts {
        @Expose
        @SerializedName("faxNumber")
        public String faxNumber;

        @Expose
        @SerializedName("phoneCarrier")
        public String phoneCarrier;

        @Expose
        @SerializedName("smsNumber")
        public String smsNumber;

        /**
         * Adds a leading "+" unless the number already contains "+" anywhere, e.g. "12345" becomes
         * "+12345"; smsNumber must be non-null.
         */
        public String getCorrectNumber() {
            return smsNumber.contains("+") ? smsNumber : "+" + smsNumber;
        }
    }

    public class Addresses {
        @Expose
        @SerializedName("streetAddress")
        public String streetAddress;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("zip")
        public String zip;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("country")
        public String country;
    }


    /**
     * colors and colorNames are parallel arrays indexed the same way, and index 0 supplies the
     * defaults for a new Catalog.
     */
    public static class Tag {
        /**
         * Both arrays have ten entries and are static and non-final, so every Catalog shares them.
         */
        public static String[] colors = {"#e6e6e6", "#ef5350", "#ffa726", "#ffee58", "#9ccc65",
                "#42a5f5", "#5c6bc0", "#7e57c2", "#8d6e63", "#7c909b"};
        public static String[] colorNames = {"Light Gray", "Red", "Orange", "Yellow",
                "Green", "Blue", "Dark Blue", "Purple", "Brown", "Gray"};

        @Expose
        public Catalog[] catalog;

        @Expose
        public Catalog[] catalogFull;

        @JsonAdapter(CatalogTypeAdapter.class)
        public static class Catalog implements Cloneable, Parcelable {

            public long tag_id;
            public long id;
            public boolean is_system;
            public String name;
            public int color_id;
            public String color;

            /**
             * Rebuilds a tag through Catalog(Parcel), which reads the fields in the order
             * writeToParcel writes them.
             */
            public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
                @Override
                public Catalog createFromParcel(Parcel in) {
                    return new Catalog(in);
                }

                @Override
                public Catalog[] newArray(int size) {
                    return new Catalog[size];
                }
            };

            /**
             * tag_id, id and color_id stay 0, so a fresh tag takes the first name and color of the
             * shared arrays.
             */
            public Catalog() {
                name = colorNames[0];
                color = colors[0];
            }

            /**
             * The read order must match writeToParcel exactly: tag_id, id, is_system as a byte,
             * name, color_id, color.
             */
            protected Catalog(Parcel in) {
                tag_id = in.readLong();
                id = in.readLong();
                is_system = in.readByte() != 0;
                name = in.readString();
                color_id = in.readInt();
                color = in.readString();
            }

            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException ex) {
                    DensityUtils.logError(ex);
                    return null;
                }
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                // For example, this tag_id 7 with the other's id 7 matches through tag_id ==
                // catalog.id, provided color_id and name also agree.
                Catalog catalog = (Catalog) o;
                // Another tag matches when its tag_id or its id equals this tag_id, or its tag_id
                // equals this id, and color_id and name also agree. name must be non-null.
                return (tag_id == catalog.tag_id || tag_id == catalog.id || id == catalog.tag_id)
                        && color_id == catalog.color_id && name.equals(catalog.name);
            }

            @Override
            public int hashCode() {
                // Uses only color_id and name, which equals always requires to agree.
                int result = 31 * color_id + Objects.hashCode(name);
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(tag_id);
                dest.writeLong(id);
                dest.writeByte((byte) (is_system ? 1 : 0));
                dest.writeString(name);
                dest.writeInt(color_id);
                dest.writeString(color);
            }
        }

        /**
         * Orders tags by case-sensitive name after putting null first; when both are null, compare
         * still returns -1.
         */
        public static class TagComparator implements Comparator<Catalog> {

            @Override
            public int compare(Catalog o1, Catalog o2) {

                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                if (o1.equals(o2)) {
                    return 0;
                }

                return o1.name.compareTo(o2.name);
            }
        }

        /**
         * Returns the first tag whose name equals tagName exactly, or null when none does; every
         * listed name must be non-null.
         */
        public static Catalog getTagByName(List<Catalog> catalogs, String tagName) {
            for (Catalog catalog : catalogs) {
                if (catalog.name.equals(tagName)) {
                    return catalog;
                }
            }

            return null;
        }

        /**
         * Iterates over a copy so that removing from catalogs cannot break the loop, removes only
         * the first name match, and reports whether anything was removed.
         */
        public static boolean removeTagByName(List<Catalog> catalogs, String tagName) {
            List<Catalog> colletionTags = new ArrayList<>(catalogs);
            for (Catalog catalog : colletionTags) {
                if (catalog.name.equals(tagName)) {
                    catalogs.remove(catalog);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The JSON key must be spelled "subscribtion" for this field to be filled.
     */
    @SerializedName("subscribtion")
    @Expose
    public Subscribtion subscribtion;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("inboundFax")
    @Expose
    public String inboundFax;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("internalEmail")
    @Expose
    public String internalEmail;

    @SerializedName("contacts")
    @Expose
    public Contacts contacts;

    @SerializedName("addresses")
    @Expose
    public Addresses addresses;

    /**
     * Boxed flags are null when the key is absent; isPaid is unboxed in several checks below and
     * throws when null.
     */
    @SerializedName("isFamilyMaster")
    @Expose
    public Boolean isFamilyMaster;

    @SerializedName("editorType")
    @Expose
    public Integer editorType;

    @SerializedName("avatar")
    @Expose
    public String avatar;

    @SerializedName("firstName")
    @Expose
    public String firstName;

    @SerializedName("lastName")
    @Expose
    public String lastName;

    @SerializedName("isPaid")
    @Expose
    public Boolean isPaid;

    @SerializedName("googleCalendarPopup")
    @Expose
    public Boolean googleCalendarPopup;

    @SerializedName("isTrial")
    @Expose
    public Boolean isTrial;

    @SerializedName("is_dropbox")
    @Expose
    public Boolean isDropbox;

    @SerializedName("isSignNow")
    @Expose
    public Boolean isSignNow;

    @SerializedName("attribution")
    @Expose
    public String attribution;

    @SerializedName("timeZone")
    @Expose
    public TimeZone timeZone;

    public class TimeZone {
        @SerializedName("id")
        @Expose
        public int id;

        @SerializedName("identifier")
        @Expose
        public String identifier;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("abbr")
        @Expose
        public String abbr;

        @SerializedName("utc_offset")
        @Expose
        public String utcOffset;

        /**
         * The key includes a trailing space, so only a JSON key with that exact spelling fills
         * this field.
         */
        @SerializedName("time_offset ")
        @Expose
        public String timeOffset;

        @SerializedName("use_daylight_time")
        @Expose
        public Integer useDaylightTime;
    }

    @Expose
    public Tag tags;

    /**
     * A primitive, so it reads false when the key is absent.
     */
    @Expose
    public boolean isTrialMobile;

    /**
     * Equality covers only identity and display fields (email, names, avatar, tags, inboundFax and
     * isPaid) and ignores subscription, contacts and settings.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;
        return isPaid == userInfo.isPaid &&
            Objects.equals(email, userInfo.email) &&
            Objects.equals(lastName, userInfo.lastName) &&
            Objects.equals(firstName, userInfo.firstName) &&
            Objects.equals(avatar, userInfo.avatar) &&
            Objects.equals(tags, userInfo.tags) &&
            Objects.equals(inboundFax, userInfo.inboundFax);
    }


    @Override
    public int hashCode() {

        // Hashes the same seven fields that equals compares.
        return Objects.hash(email, isPaid, lastName, firstName, avatar, tags, inboundFax);
    }

    private UserSettings userSettings;

    /**
     * Guards against a null subscribtion only; plan and type must then be non-null, e.g. plan
     * "Premium" with type "YEARLY" gives true.
     */
    public boolean hasPremiumYearly() {
        return subscribtion != null
                && subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY)
                && subscribtion.type.equalsIgnoreCase("yearly");
    }

    /**
     * Dereferences subscribtion without a null check; plan "premium" with isPaid false and a
     * closed subscription gives false because the trial counts as expired.
     */
    public boolean hasPremium() {
        return (subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY)
                || isAirSlateCloudPlan())
                && !isTrialExpired();
    }

    public boolean isAirSlateCloudPlan() {
        return subscribtion.plan.equalsIgnoreCase(AIR_SLATE_CLOUD_USER_TYPE_KEY);
    }

    /**
     * The first positive counter wins in the order native mobile, then mobile, then general;
     * otherwise the general value comes back even when zero or negative. For example, native 0,
     * mobile 3 and general 10 give 3.
     */
    public int getAnyTrialDaysRemaining() {
        if (subscribtion == null) {
            return 0;
        }

        if (subscribtion.trialDaysRemainingMobileNative > 0) {
            return subscribtion.trialDaysRemainingMobileNative;
        } else if (subscribtion.trialDaysRemainingMobile > 0) {
            return subscribtion.trialDaysRemainingMobile;
        } else {
            return subscribtion.trialDaysRemaining;
        }
    }

    /**
     * Requires the nativeTrial flag plus session state showing no earlier native trial and pricing
     * not hidden.
     */
    public boolean canShowNativeTrialBanner(Context context) {
        return mobile != null && mobile.nativeTrial
                && !UserSessionManager.getInstance(context).hasParticipatedInNativeTrial()
                && !UserSessionManager.getInstance(context).isWorkspacePricingHidden();
    }

    /**
     * True only for plans other than premium, free and the cloud plan, e.g. "basic" or "plus",
     * outside a trial offer and not expired; subscribtion must be non-null.
     */
    public boolean canShowUpgradePlanBanner(Context context) {
        return !isWithTrial(context)
                && !isTrialExpired()
                && !subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY)
                && !subscribtion.plan.equalsIgnoreCase(FREE_USER_TYPE_KEY)
                && !isAirSlateCloudPlan();
    }

    public boolean isNativeTrialAvailable() {
        return mobile != null && mobile.nativeTrial;
    }

    /**
     * isPaid is unboxed first, so a null isPaid throws before the subscribtion check runs.
     */
    public boolean isInNativeTrial() {
        return isPaid && subscribtion != null && subscribtion.trialDaysRemainingMobileNative > 0;
    }

    /**
     * Short-circuiting means isPaid is unboxed only after the banner check passes and no closed
     * subscription is found.
     */
    public boolean isWithTrial(Context context) {
        return canShowNativeTrialBanner(context) && !(subscribtion != null && subscribtion.hasClosedSubscription) && !isPaid;
    }

    /**
     * When isPaid is true the subscribtion is never read; when false, subscribtion must be
     * non-null.
     */
    public boolean isTrialExpired() {
        return !isPaid && subscribtion.hasClosedSubscription;
    }

    /**
     * True when any of the three trial counters is positive, and false for a null subscribtion.
     */
    public boolean hasAnyTrial() {
        return subscribtion != null
                && (subscribtion.trialDaysRemainingMobileNative > 0
                || subscribtion.trialDaysRemainingMobile > 0
                || subscribtion.trialDaysRemaining > 0);
    }

    @Expose
    public Mobile mobile;

    /**
     * Prefers contacts.faxNumber, falls back to inboundFax, and returns "" rather than null when
     * both are empty.
     */
    public String getFax() {
        return contacts != null && !TextUtils.isEmpty(contacts.faxNumber) ? contacts.faxNumber
                : !TextUtils.isEmpty(inboundFax) ? inboundFax : "";
    }

    /**
     * "Ann" and "Lee" give "Ann Lee", a first name alone keeps a trailing space ("Ann "), and no
     * names falls back to email, which may be null.
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(firstName)) {
            sb.append(firstName);
            sb.append(" ");
        }

        if (!TextUtils.isEmpty(lastName)) {
            sb.append(lastName);
        }

        return sb.length() != 0 ? sb.toString() : email;
    }

    public static UserInfo build(String json) {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Tag.Catalog.class, new CatalogTypeAdapter());
        return builder.create().fromJson(json, UserInfo.class);
    }

    public static String serialize(UserInfo userInfo) {
        return new Gson().toJson(userInfo, UserInfo.class);
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

}
