/*
 * Maps a flat JSON object of validation field short names onto one Kotlin object through Gson,
 * with one String property per key. Each key is a dotted string such as
 * "SERVER_VALIDATION.FIELDS.EMAIL_SHORT_NAME". Gson reads it as one literal key name, not as a
 * path into nested objects, so the JSON must hold these dotted keys at its top level. Gson fills
 * the properties by reflection on the backing fields. Because this is a data class, equals,
 * hashCode, toString, copy and the componentN functions all follow the order of the constructor
 * parameters below. Reordering them changes any positional construction or destructuring that
 * callers use.
 */
package com.dratavo.common_uses.tools

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its fields.
 * That matters because Gson finds each field by reflection and matches it to a key through its
 * SerializedName. The annotation uses the field target so that Gson, which reads annotations on
 * fields rather than on constructor parameters, can see the key name. The property none is the
 * only one without a SerializedName, so under Gson's default naming it is matched to a JSON key
 * spelled exactly "none". Adding a property means adding its dotted key here as well, or it falls
 * back to its Kotlin name.
 */
@Keep
data class ValidationNames(
    @field:SerializedName("SERVER_VALIDATION.FIELDS.NUMBER_SHORT_NAME")
    val serverValidationFieldsNumberShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.US_CURRENCY_SHORT_NAME")
    val serverValidationFieldsUsCurrencyShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.EU_CURRENCY_SHORT_NAME")
    val serverValidationFieldsEuCurrencyShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.UK_CURRENCY_SHORT_NAME")
    val serverValidationFieldsUkCurrencyShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.AGE_SHORT_NAME")
    val serverValidationFieldsAgeShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.POSITIVE_INTEGERS_SHORT_NAME")
    val serverValidationFieldsPositiveIntegersShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.POSITIVE_NEGATIVE_INTEGERS_SHORT_NAME")
    val serverValidationFieldsPositiveNegativeIntegersShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.INTEGERS_US_FORMAT_SHORT_NAME")
    val serverValidationFieldsIntegersUsFormatShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.POSITIVE_INTEGERS_US_FORMAT_SHORT_NAME")
    val serverValidationFieldsPositiveIntegersUsFormatShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.INTEGERS_EU_FORMAT_SHORT_NAME")
    val serverValidationFieldsIntegersEuFormatShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.POSITIVE_INTEGERS_EU_FORMAT_SHORT_NAME")
    val serverValidationFieldsPositiveIntegersEuFormatShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.BASIC_NUMBER_FORMAT_SHORT_NAME")
    val serverValidationFieldsBasicNumberFormatShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.ADVANCED_NUMBER_FORMAT_SHORT_NAME")
    val serverValidationFieldsAdvancedNumberFormatShortName: String,
    val none: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.EMAIL_SHORT_NAME")
    val serverValidationFieldsEmailShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.ALPHANUMERIC_SHORT_NAME")
    val serverValidationFieldsAlphanumericShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.STATE_SHORT_NAME")
    val serverValidationFieldsStateShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.PHONE_SHORT_NAME")
    val serverValidationFieldsPhoneShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.UK_PHONE_SHORT_NAME")
    val serverValidationFieldsUkPhoneShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.US_POSTAL_CODE_SHORT_NAME")
    val serverValidationFieldsUsPostalCodeShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.UK_POSTAL_CODE_SHORT_NAME")
    val serverValidationFieldsUkPostalCodeShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.SSN_SHORT_NAME")
    val serverValidationFieldsSsnShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.UK_NIN_SHORT_NAME")
    val serverValidationFieldsUkNinShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.UK_PASSPORT_SHORT_NAME")
    val serverValidationFieldsUkPassportShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.CREDIT_CARD_SHORT_NAME")
    val serverValidationFieldsCreditCardShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.BANK_ROUTING_NUMBER_SHORT_NAME")
    val serverValidationFieldsBankRoutingNumberShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_US_SHORT_NAME")
    val serverValidationFieldsDateUsShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_TIME_SHORT_NAME")
    val serverValidationFieldsDateTimeShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE7_SHORT_NAME")
    val serverValidationFieldsDate7ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE17_SHORT_NAME")
    val serverValidationFieldsDate17ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.WRITTEN_DATE_SHORT_NAME")
    val serverValidationFieldsWrittenDateShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_EXPIRATION_FULL_SHORT_NAME")
    val serverValidationFieldsDateExpirationFullShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_EXPIRATION_SHORT_SHORT_NAME")
    val serverValidationFieldsDateExpirationShortShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_EU1_SHORT_NAME")
    val serverValidationFieldsDateEu1ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE20_SHORT_NAME")
    val serverValidationFieldsDate20ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE14_SHORT_NAME")
    val serverValidationFieldsDate14ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE16_SHORT_NAME")
    val serverValidationFieldsDate16ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE13_SHORT_NAME")
    val serverValidationFieldsDate13ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE15_SHORT_NAME")
    val serverValidationFieldsDate15ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE12_SHORT_NAME")
    val serverValidationFieldsDate12ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE9_SHORT_NAME")
    val serverValidationFieldsDate9ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE11_SHORT_NAME")
    val serverValidationFieldsDate11ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE8_SHORT_NAME")
    val serverValidationFieldsDate8ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE10_SHORT_NAME")
    val serverValidationFieldsDate10ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE19_SHORT_NAME")
    val serverValidationFieldsDate19ShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.DATE_YEAR_SHORT_NAME")
    val serverValidationFieldsDateYearShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.TIME_ONLY_SHORT_NAME")
    val serverValidationFieldsTimeOnlyShortName: String,
    @field:SerializedName("SERVER_VALIDATION.FIELDS.TIME_ONLY_12H_SHORT_NAME")
    val serverValidationFieldsTimeOnly12HShortName: String
)
