/*
 * Input filter that lower-cases typed or pasted text, returning null to keep the input as it is
 * when it has no upper- or title-case code point.
 */
package app.crop;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

public class LowercaseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(
            CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend
    ) {
        // Only rewrite the chunk when it contains an upper- or title-case code point
        boolean shouldChange = false;
        // Steps by code point, so a surrogate pair such as an emoji is read as one character and
        // advances i by two.
        for (int i = 0, len = end - start; i < len; ) {
            int codepoint = Character.codePointAt(source, i);
            if (Character.isUpperCase(codepoint) || Character.isTitleCase(codepoint)) {
                shouldChange = true;
                break;
            }
            i += Character.charCount(codepoint);
        }

        if (!shouldChange) {
            return null; // Keep original.
        }

        boolean copySpans = (source instanceof Spanned);
        CharSequence result = source.toString().toLowerCase();
        if (result == source) return null;

        // Spanned input comes back wrapped in a SpannableString, and plain input as a String.
        return copySpans ? new SpannableString(result) : result.toString();
    }
}
