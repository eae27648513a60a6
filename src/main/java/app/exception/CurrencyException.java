/*
 * Signals a currency format in place of a pattern and keeps the currency code, so whoever catches
 * it can read the code back or render the value with toFallbackString.
 */
package app.exception;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import format.PatternFormatException;

/**
 * TemplateBase.getFormat throws this when the validator maps to a currency code (USD, EUR, GBP)
 * rather than to a format pattern: the value is then shown as an amount in that currency.
 */
public class CurrencyException extends PatternFormatException {

    private final String currencyCode;

    public CurrencyException(String currencyCode) {
        super("Currency format: " + currencyCode);
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The value as an amount in this currency, e.g. 1234.5 in USD gives "$1,234.50".
     */
    @Override
    public String toFallbackString(double value) {
        // Locale.US fixes the grouping comma, the decimal point and where the symbol goes,
        // whatever the device locale; only the currency varies, so 1234.5 in EUR becomes
        // "€1,234.50".
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        try {
            // A code the runtime does not know makes Currency.getInstance throw
            // IllegalArgumentException, and the value gets the parent's fallback text instead.
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (IllegalArgumentException e) {
            return super.toFallbackString(value);
        }
        return format.format(value);
    }
}
