/*
 * Models a Google One Tap sign-in reply: a result flag and a Data block with the token, user
 * identifiers and account-state flags.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleOneTapResponse {

    @Expose
    public boolean result;

    @Expose
    public Data data;

    public class Data {

        @Expose
        public String token;

        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        public boolean isNewUser;

        @Expose
        public boolean isTrial;

        @Expose
        public boolean isWebTrial;

        @Expose
        public boolean isCorporate;

        @Expose
        public boolean firstLogin;

        @Expose
        public String phone;

        @Expose
        public String pdfEmail;

        @Expose
        public String userUuid;

        @Expose
        @SerializedName("is_paid")
        public boolean isPaid;
    }
}
