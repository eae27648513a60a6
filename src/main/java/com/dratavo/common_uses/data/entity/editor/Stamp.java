/*
 * The stamp creates its DateTime with itself, so getDateTime is non-null for a new Stamp. Both
 * fields are public, though, and deserialised JSON carrying a null can replace them.
 */
package com.dratavo.common_uses.data.entity.editor;

import com.google.gson.annotations.Expose;

/**
 * The date stamp that a signature (curve, text or image) carries when the user's account has
 * signature stamps on: the date-time text shown next to the signature. A new Stamp has an empty
 * date-time whose text the tool fills in.
 */
public class Stamp {

    @Expose
    public DateTime dateTime = new DateTime();

    public DateTime getDateTime() {
        return dateTime;
    }

    /**
     * The date-time part of a stamp: the text as shown and stored.
     */
    public static class DateTime {
        @Expose
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
