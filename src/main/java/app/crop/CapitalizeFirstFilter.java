/*
 * Input filter that upper-cases the first letter typed at the start of a field or after a
 * sentence-ending period, and returns null to keep the input unchanged otherwise.
 */
package app.crop;

import android.text.InputFilter;
import android.text.Spanned;

public class CapitalizeFirstFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Capitalize when the text is empty or its last non-space character is a period
        boolean shouldCapitalize = dest.length() == 0;
        if (!shouldCapitalize) {
            // Scan back from the end of the existing text, skipping spaces; only the first
            // non-space character decides, so "Done. " gives true and "Done " gives false.
            for (int i = dest.length() - 1; i >= 0; i--) {
                if (Character.isSpaceChar(dest.charAt(i))) continue;

                if (dest.charAt(i) == '.') {
                    shouldCapitalize = true;
                }
                break;
            }
        }

        String result = source.toString();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Leading periods and spaces in the inserted chunk are passed over, so ". a" becomes
            // ". A"; only the first other character is ever looked at.
            if (c == '.' || Character.isSpaceChar(c)) continue;

            if (shouldCapitalize) {
                result = result.substring(0, i) + Character.toUpperCase(c) + result.substring(i + 1);
            }
            break;
        }

        // Null tells the framework to accept the source exactly as typed.
        if (result.equals(source.toString())) return null;

        return result;
    }
}
