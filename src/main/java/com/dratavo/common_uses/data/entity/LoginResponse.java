/*
 * Models a login reply. It holds tokens, contact fields, account-state flags, optional L2FInfo
 * settings and a data block. build and serialize turn it into and out of JSON with a default Gson,
 * and the helper methods combine the trial, paid and new-user flags into derived states. equals
 * and hashCode compare the same fifteen fields, so instances can be used as map keys or compared
 * for changes.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class LoginResponse {

    public final static String LOCKED_USER_BY_ORGANIZATION_KEY = "lock_org";

    @Expose
    public String token;

    @Expose
    public String jwtToken;

    @Expose
    public String pdfEmail;

    @Expose
    public String phone;

    @Expose
    public String email;

    @Expose
    public boolean isNewUser;

    @Expose
    public boolean isTrial;

    @Expose
    public boolean isWebTrial;

    @Expose
    public boolean isCorporate;

    @Expose
    public boolean isPaid;

    @Expose
    public boolean firstLogin;

    @Expose
    public L2FInfo l2f_info;

    @Expose
    @SerializedName("data")
    public LoginDataResponse data;

    @Expose
    public boolean isFamilyMaster;

    @Expose
    @SerializedName("userUuid")
    public String userUuid;

    @Expose
    @SerializedName("expiration_date")
    public Date expiredDate;

    /**
     * isGuest, userId and project_id keep these defaults when JSON omits them, because Gson calls
     * the no-argument constructor first.
     */
    @Expose
    public boolean isGuest = false;

    @Expose
    public String userId = "";

    @Expose
    public String project_id = "";

    public boolean isBlankUser = true;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static LoginResponse build(String serialized) {
        return new Gson().fromJson(serialized, LoginResponse.class);
    }

    public static String serialize(LoginResponse loginResponse) {
        return new Gson().toJson(loginResponse, LoginResponse.class);
    }

    /**
     * firstLogin, data, userUuid, expiredDate and isGuest are ignored, so a guest and a non-guest
     * with the same other fields are equal. userId and project_id must be non-null. L2FInfo has no
     * equals of its own, so two responses parsed separately with l2f_info present compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResponse that = (LoginResponse) o;
        return isCorporate == that.isCorporate &&
                isPaid == that.isPaid &&
                userId.equals(that.userId) &&
                isFamilyMaster == that.isFamilyMaster &&
                project_id.equals(that.project_id) &&
                isNewUser == that.isNewUser &&
                isTrial == that.isTrial &&
                isWebTrial == that.isWebTrial &&
                isBlankUser == that.isBlankUser &&
                Objects.equals(token, that.token) &&
                Objects.equals(jwtToken, that.jwtToken) &&
                Objects.equals(pdfEmail, that.pdfEmail) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(email, that.email) &&
                Objects.equals(l2f_info, that.l2f_info);
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isCorporate, isPaid, userId, isFamilyMaster, token, jwtToken, pdfEmail, phone, email, project_id, isNewUser, isTrial, isWebTrial, l2f_info, isBlankUser);
    }

    public boolean isMergedTrial() {
        return isTrial || isWebTrial;
    }

    /**
     * True for a new, unpaid user on either trial type; with isNewUser, isTrial and isPaid false
     * gives true.
     */
    public boolean isUserTrial() {
        return isMergedTrial() && !isPaid && isNewUser;
    }

    public boolean isRequestedEmailOrName() {
        return l2f_info != null && (l2f_info.collect_names || l2f_info.collect_emails);
    }

    /**
     * New, unpaid and on neither trial type. It never holds together with isUserTrial, and both
     * are false once isPaid is true.
     */
    public boolean isTrialExpired() {
        return isNewUser && !isMergedTrial() && !isPaid;
    }

    /**
     * Returns this so the call can be chained after build.
     */
    public LoginResponse setGuest(boolean guest) {
        isGuest = guest;
        return this;
    }

    public static class LoginDataResponse {

        @Expose
        public String hash;

        @Expose
        public String mode;
    }

    public static class L2FInfo {

        @Expose
        public String project_filename;

        @Expose
        public int enable_ersd;

        @Expose
        public String video_url;

        @Expose
        public String message;

        @Expose
        public String logo;

        @Expose
        public String id;

        @Expose
        public boolean required_fields;

        @Expose
        public boolean collect_names;

        @Expose
        public boolean collect_emails;

        @Expose
        public boolean welcome_agreement;

        @Expose
        public boolean allow_download;

        @Expose
        public String welcome_agreement_text;

        @Expose
        public String project_preview;

        /**
         * Stays 1 when the key is absent, for the same constructor reason.
         */
        @Expose
        public int signature_stamp = 1;
    }
}
