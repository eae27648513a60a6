/*
 * Carries a message plus a fallback formatter, so the catch block needs nothing else to show the
 * value.
 */
package format;

import java.util.Locale;

/**
 * Thrown when a field's validator format cannot be used as a String.format pattern for a
 * computed value. The caller shows the value through toFallbackString instead.
 */
public class PatternFormatException extends Exception {

    public PatternFormatException(String message) {
        super(message);
    }

    /**
     * The value as plain text when the pattern cannot be applied: two decimals, US locale.
     */
    public String toFallbackString(double value) {
        // Locale.US keeps the decimal separator a dot on every device: 3.14159 becomes 3.14 and
        // 2.5 becomes 2.50.
        return String.format(Locale.US, "%.2f", value);
    }
}
