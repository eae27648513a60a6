/*
 * Draws a zigzag underline beneath words that the platform spell checker flags in a line of text.
 * checkSpelling starts an asynchronous sentence check in the locale chosen by getSpellCheckLocale.
 * The session listener stores the first result in suggestionsInfo, and drawBackground reads that
 * field on every draw. Nothing is drawn until a result has arrived, and a result stays in place
 * until the next one replaces it.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.style.LineBackgroundSpan;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import resources.R;

public class SpellCheckSpan implements LineBackgroundSpan {
    private int color;
    private int strokeWidth;
    private int waveSize;
    private Locale locale;
    private SpellCheckerSession session;
    private SentenceSuggestionsInfo suggestionsInfo;
    private SpellCheckerSession.SpellCheckerSessionListener sessionListener = new SpellCheckerSession.SpellCheckerSessionListener() {
        @Override
        public void onGetSuggestions(SuggestionsInfo[] suggestionsInfos) {

        }

        @Override
        public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] suggestionsInfos) {
            // Only the first sentence's result is kept. A null or empty batch leaves the previous
            // result in place.
            if (suggestionsInfos == null || suggestionsInfos.length == 0) {
                return;
            }
            suggestionsInfo = suggestionsInfos[0];
        }
    };

    public SpellCheckSpan() {
        // Red strokes one pixel wide, with teeth three pixels wide and three pixels high.
        this(Color.RED, 1, 3);
    }

    public SpellCheckSpan(int color, int strokeWidth, int waveSize) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.waveSize = waveSize;
    }

    public static Locale getSpellCheckLocale(Context context) {
        List<String> languages = Arrays.asList(context.getResources().getStringArray(R.array.spell_check_languages));
        // The language key comes from the default preferences. When it is missing or empty, the
        // first entry of the language array is used and saved.
        String key = PreferenceManager.getDefaultSharedPreferences(context).getString("spell_check_lang", null);
        if (TextUtils.isEmpty(key)) {
            key = languages.get(0);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("spell_check_lang", key).apply();
        }
        int langId = languages.indexOf(key);
        // The key's position in the array picks the locale: 1 gives France, 3 German and 4
        // Italian. 0 and every other index, including -1 for a key not in the array, give English.
        switch (langId) {
            case 0:
            default:
                return Locale.ENGLISH;
            case 1:
                return Locale.FRANCE;
            case 3:
                return Locale.GERMAN;
            case 4:
                return Locale.ITALIAN;
        }
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        if (suggestionsInfo == null) {
            return;
        }
        // Works on a copy so that colour and stroke changes do not leak into the paint used for
        // the text.
        paint = new Paint(paint);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < suggestionsInfo.getSuggestionsCount(); i++) {
            SuggestionsInfo info = suggestionsInfo.getSuggestionsInfoAt(i);
            // Words the checker found in the dictionary are not underlined.
            if (info.getSuggestionsAttributes() == SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY) {
                continue;
            }
            int suggestionStart = suggestionsInfo.getOffsetAt(i);
            // Entries that start before this line's start are skipped.
            if (start > suggestionStart) {
                continue;
            }
            int suggestionEnd = suggestionStart + suggestionsInfo.getLengthAt(i);
            // The first entry that runs past this line's end stops drawing for the whole line, so
            // later entries are not drawn here.
            if (suggestionEnd > end) {
                return;
            }
            // The horizontal position is measured from the line's start, without adding left.
            int xStart = (int) paint.measureText(text, start, suggestionStart);
            int length = (int) paint.measureText(text, suggestionStart, suggestionEnd);
            // Zigzag underline below the flagged word
            for (int x = xStart; x < xStart + length; x += waveSize * 2) {
                // Each step of twice waveSize draws one tooth, up and then down. With waveSize 3
                // and a 20 px word, teeth start at 0, 6, 12 and 18, and the last one ends at 24.
                canvas.drawLine(x, bottom, x + waveSize, bottom - waveSize, paint);
                canvas.drawLine(x + waveSize, bottom - waveSize, x + waveSize * 2, bottom, paint);
            }
        }
    }

    public void checkSpelling(Context context, String text) {
        if (locale == null) {
            locale = getSpellCheckLocale(context);
        }
        // Empty or null text starts no check and keeps the previous result.
        if (!TextUtils.isEmpty(text)) {
            // A new session is opened when none exists or when the preferred locale has changed
            // since the last one.
            if (session == null || locale != getSpellCheckLocale(context)) {
                locale = getSpellCheckLocale(context);
                final TextServicesManager tsm = (TextServicesManager) context
                        .getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
                // newSpellCheckerSession can return null when no spell checker is available, hence
                // the check below.
                session = tsm.newSpellCheckerSession(null, locale, sessionListener, true);
            }
            if (session != null) {
                // Asks for zero suggestions per word, since drawBackground uses only the flags,
                // offsets and lengths.
                session.getSentenceSuggestions(new TextInfo[]{new TextInfo(text)}, 0);
            }
        }
    }
}
