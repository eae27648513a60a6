/*
 * A Gson-mapped record; keys without @SerializedName take the field's own name (userId, projectId,
 * data, oldFormat, formatSettings). Rule details sit in optional parts such as regexExpression,
 * momentFormat, minChars, formatSettings and the two currency holders, and most of them are absent
 * for any one validator. The three static serializers turn the nested parts to and from JSON text
 * one at a time. Each builds a plain new Gson, which ignores @Expose.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A field validator (format, currency, date or regex rule) as the editor API sends it: a template
 * holds its validator by validatorId, and the project database keeps the project's validators.
 */
public class Validator {
    @Expose
    @SerializedName("category")
    public String category;

    /**
     * Defaults to empty when the key is absent; an explicit JSON null still overwrites it with
     * null. Same for projectId and id.
     */
    @Expose
    @NonNull
    public String userId = "";

    @Expose
    @NonNull
    public String projectId = "";

    /**
     * Wrapper types such as Integer and Boolean stay null when the key is absent, so a missing
     * value is told apart from 0 or false; minChars, useDatePicker, disabled and the other flags
     * behave the same.
     */
    @Expose
    @SerializedName("dateTimeFieldOrder")
    public Integer dateTimeFieldOrder;

    @Expose
    @SerializedName("scope")
    public String scope;

    @Expose
    @SerializedName("common")
    public Boolean common;

    @Expose
    @SerializedName("formulaCalculation")
    public Boolean formulaCalculation;

    @Expose
    @SerializedName("id")
    @NonNull
    public String id = "";

    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("webDescription")
    public String webDescription;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("label")
    public String label;

    @Expose
    @SerializedName("webShortName")
    public String webShortName;

    /**
     * Same type as oldFormat.data, kept as a separate top-level field.
     */
    @Expose
    public ValidatorData.ValidatorCurrency data;

    /**
     * oldFormat nests a second currency holder under its own data key, beside a format string.
     */
    @Expose
    public ValidatorData oldFormat;

    @Expose
    @SerializedName("regexExpression")
    public String regexExpression;

    @Expose
    @SerializedName("momentFormat")
    public String momentFormat;

    @Expose
    @SerializedName("minChars")
    public Integer minChars;

    @Expose
    public FormatSettings formatSettings;

    @Expose
    @SerializedName("useDatePicker")
    public Boolean useDatePicker;

    @Expose
    @SerializedName("disabled")
    public Boolean disabled;

    /**
     * Non-static inner class; decimalPlaces is a primitive, so it reads as 0 when absent.
     */
    public class FormatSettings {

        @Expose
        public String currency;

        @Expose
        public String decimalSeparator;

        @Expose
        public String delimiter;

        @Expose
        public int decimalPlaces;

    }

    /**
     * Pairs a currency holder with a format string.
     */
    public class ValidatorData {

        @Expose
        public ValidatorCurrency data;

        @Expose
        public String format;

        public class ValidatorCurrency {
            @Expose
            public String currency;
        }
    }

    /**
     * Null data becomes null text, and null or empty text becomes null, so a missing value
     * round-trips as null. The two serializers below follow the same rule.
     */
    public static class ValidatorSerializer {
        /**
         * The null check matters: Gson.toJson(null) yields the text "null", not a null string.
         */
        public String toJson(ValidatorData.ValidatorCurrency data) {
            return data == null ? null : new Gson().toJson(data);
        }

        public ValidatorData.ValidatorCurrency fromJson(String json) {
            // TextUtils.isEmpty covers both null and "" in one test, and both give a null holder.
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ValidatorData.ValidatorCurrency.class);
        }
    }

    /**
     * Same round-trip rule as ValidatorSerializer, applied to the whole oldFormat holder.
     */
    public static class OldFormatSerializer {
        public String toJson(ValidatorData data) {
            return data == null ? null : new Gson().toJson(data);
        }

        public ValidatorData fromJson(String json) {
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ValidatorData.class);
        }
    }

    /**
     * Same round-trip rule, applied to formatSettings.
     */
    public static class FormatSettingsSerializer {
        public String toJson(FormatSettings data) {
            return data == null ? null : new Gson().toJson(data);
        }

        public FormatSettings fromJson(String json) {
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FormatSettings.class);
        }
    }

}
