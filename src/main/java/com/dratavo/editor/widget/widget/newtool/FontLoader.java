/*
 * Builds Android Typefaces from font files in the app assets for a family name plus bold and
 * italic flags, and memoises them in a static map. getTypeface forms a FontKey from its arguments
 * and returns the cached value if there is one. Otherwise it calls createTypeface and stores
 * whatever that returns. createTypeface defaults an empty name to Arial, lets a FontAliasResolver
 * substitute another name, then loads the asset whose family matches.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Toast;

import common.FontAliasResolver;
import style.TextStyle;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FontLoader {
    /**
     * Plain HashMap without locking, shared by every caller for the life of the class.
     */
    private static final Map<FontKey, Typeface> cache = new HashMap<>();

    public static Typeface getTypeface(Context context, String fontName, boolean bold, boolean italic) {
        // The key holds the name as passed, before defaulting or aliasing, so null, an empty
        // string and Arial become separate keys for one file.
        FontKey key = new FontKey(fontName, bold, italic);
        Typeface tf = cache.get(key);
        // An unmatched family gives null; storing null leaves get returning null, so such a key is
        // rebuilt on every call.
        if (tf == null) {
            tf = createTypeface(context, fontName, bold, italic);
            cache.put(key, tf);
        }
        return tf;

    }

    public static final Typeface createTypeface(Context context, String fontFamily, boolean bold, boolean italic) {
        Typeface tf = null;
        // TextUtils.isEmpty treats null and the empty string alike, so both fall back to Arial.
        if (TextUtils.isEmpty(fontFamily)) {
            fontFamily = "Arial";
        }
        // A non-null result from the resolver replaces the family; null keeps the name unchanged.
        final String alias = new FontAliasResolver().resolve(fontFamily);
        if (alias != null) {
            fontFamily = alias;
        }
        try {
            // Family tests are case-sensitive apart from Signature, so for example arial matches
            // nothing and the method returns null.
            if (fontFamily.equals("Arial")) {
                if (!bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
                } else if (bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold.ttf");
                } else if (!bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Italic.ttf");
                } else if (bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold Italic.ttf");
                }
            }
            if (fontFamily.equals("Times New Roman")) {
                if (!bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman.ttf");
                } else if (bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold.ttf");
                } else if (!bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Italic.ttf");
                } else if (bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold Italic.ttf");
                }
            }
            if (fontFamily.equals("Courier New")) {
                if (!bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New.ttf");
                } else if (bold && !italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold.ttf");
                } else if (!bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Italic.ttf");
                } else if (bold && italic) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold Italic.ttf");
                }
            }
            // Only a bold variant exists here; italic is ignored, so Tahoma bold and italic loads
            // Tahoma Bold.ttf.
            if (fontFamily.equals("Tahoma")) {
                tf = (bold) ? Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma Bold.ttf") : Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma.ttf");
            }
            if (fontFamily.equals("Comic Sans MS")) {
                tf = (bold) ? Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS Bold.ttf") : Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS.ttf");
            }
            // One file serves every bold and italic combination for this and the next two
            // families.
            if (fontFamily.equals("Jellyka CuttyCupcakes")) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Jellyka CuttyCupcakes.ttf");
            }
            if (fontFamily.equals("PetraScriptEF")) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Petra Script EF Regular.ttf");
            }
            if (fontFamily.equalsIgnoreCase("Signature")) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Signature Old.ttf");
            }
        } catch (RuntimeException rte) {
            // createFromAsset reports a missing or unreadable asset with a RuntimeException; the
            // default-style typeface returned instead is then cached like any other result.
            Toast.makeText(context, "Error while loading font", Toast.LENGTH_SHORT).show();
            tf = Typeface.defaultFromStyle(TextStyle.DEFAULT);
        }

        return tf;
    }

    /**
     * Fields must stay unchanged once a key is in the map, since equals and hashCode read them.
     */
    public static class FontKey {
        String fontName;
        boolean bold;
        boolean italic;

        public FontKey(String fontName, boolean bold, boolean italic) {

            this.fontName = fontName;
            this.bold = bold;
            this.italic = italic;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FontKey fontKey = (FontKey) o;
            return bold == fontKey.bold
                    && italic == fontKey.italic
                    && Objects.equals(fontName, fontKey.fontName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fontName, bold, italic);
        }
    }
}
