/*
 * Describes a form text field as Gson-exposed settings read by the text tools. One local
 * ToolConfig is attached after loading through applyConfig. The letterCase and viewMode strings
 * hold the lower-case value strings of the nested enums, not the constant names, so matching a
 * string to a constant goes through value.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;

import com.google.gson.annotations.Expose;

/**
 * Template of a fillable text field (plain text, number, date, dropdown and formula fields): the
 * field's text style, its input limits and how its box reacts to the text (viewMode).
 */
public class TextToolTemplate extends FormField {

    @Expose
    public String toolId;

    /**
     * Prompt shown for the field; empty means the validator name or the assistant prompt is used.
     */
    @Expose
    public String prompt;

    @Expose
    public String placeholder;

    /**
     * Formula of a formula field, with the referenced fields as {name}.
     */
    @Expose
    public String formula;

    /**
     * Date pattern of a date field when no validator gives one.
     */
    @Expose
    public String format;

    /**
     * Lower and upper bound of a number field, as text; empty means unbounded.
     */
    @Expose
    public String min;

    @Expose
    public String max;

    /**
     * One of {@link LetterCase}'s values, or "none".
     */
    @Expose
    public String letterCase;

    /**
     * One of {@link ViewMode}'s values; null keeps the box at the template size.
     */
    @Expose
    public String viewMode;

    /**
     * "cells" lays the text out in maxChars equal cells.
     */
    @Expose
    public String arrangement;

    @Expose
    public int maxChars;

    @Expose
    public int maxLines;

    @Expose
    public String fontFamily;

    @Expose
    public float fontSize;

    @Expose
    public String fontColor;

    @Expose
    public boolean bold;

    @Expose
    public boolean italic;

    @Expose
    public boolean underline;

    @Expose
    public String align;

    @Expose
    public String valign;

    /**
     * The items of a dropdown field.
     */
    @Expose
    public DropDownItem[] list;

    /**
     * Whether a dropdown field also takes text that is not one of its items.
     */
    @Expose
    public boolean allowCustomText;

    /**
     * Assistant settings from the locale JSON; local only, never sent.
     */
    private transient ToolConfig promptSettings;

    /**
     * Null until applyConfig runs; the field is transient, so a template read back from JSON never
     * has one.
     */
    public ToolConfig getPromptSettings() {
        return promptSettings;
    }

    /**
     * Replaces any earlier config, and null clears it.
     */
    public void applyConfig(ToolConfig config) {
        promptSettings = config;
    }

    /**
     * Only label is stored; the empty constructor gives Gson a no-argument way to build items when
     * the list is read back.
     */
    public static class DropDownItem {
        @Expose
        public String label;

        public DropDownItem() {
        }
    }

    /**
     * How a field's box follows its text: CLASSIC keeps the template size, WARNING keeps it and
     * marks overflow, STRETCH grows from the template size, COMBO grows up to the template size
     * and then to the overlay's edges.
     */
    public enum ViewMode {
        /**
         * The field stores "stretch", not STRETCH, so a stored string maps back to a constant by
         * comparing it with value.
         */
        CLASSIC("classic"),
        WARNING("warning"),
        STRETCH("stretch"),
        COMBO("combo");

        public final String value;

        ViewMode(String value) {
            this.value = value;
        }
    }

    /**
     * Has no NONE constant: the "none" string that letterCase may hold matches none of these
     * values.
     */
    public enum LetterCase {
        UPPER("upper"),
        LOWER("lower"),
        SENTENCE("sentence");

        public final String value;

        LetterCase(String value) {
            this.value = value;
        }
    }
}
