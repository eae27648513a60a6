/*
 * Gson adapter that rewrites a font family name through a LineProperties instance in both
 * directions. Reading looks the JSON string up in getFontFamilyMap and substitutes the mapped
 * value when the key exists; writing calls mapFontFamily and keeps the original string when that
 * returns null.
 */
package com.dratavo.common_uses.data.entity.editor.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import common.LineProperties;

import java.lang.reflect.Type;

public class FontFamilySerializer implements JsonSerializer<String>, JsonDeserializer<String> {

    /**
     * A single instance serves both the lookup map and mapFontFamily.
     */
    private final LineProperties fontsUtils = new LineProperties();

    @Override
    public String deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        // If the map has a key equal to json.getAsString(), the mapped value replaces the element. Otherwise
        // the element is deserialized unchanged.
        final JsonElement familyName = fontsUtils.getFontFamilyMap().containsKey(json.getAsString())
                ? new JsonPrimitive(fontsUtils.getFontFamilyMap().get(json.getAsString()))
                : json;

        // The chosen element, mapped or original, is handed back to Gson to convert to the field's
        // type.
        return context.deserialize(familyName, typeOfT);
    }

    @Override
    public JsonElement serialize(final String src, final Type typeOfSrc, final JsonSerializationContext context) {
        final String name = fontsUtils.mapFontFamily(src);

        final String fontName = name != null
                ? name
                : src;

        return new JsonPrimitive(fontName);
    }
}
