/*
 * Plain Gson-mapped holder for one tool's assistant settings: a panel with an empty-state prompt
 * and a filled-state prompt, plus a fallback label.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

/**
 * Assistant settings of one fillable text tool, read from the "newLocales.editor.assistant.tools"
 * section of the bundled locale JSON by the template's toolId. They give the prompt shown for the
 * field while it is empty and once it is filled; "%LABEL%" or "{LABEL}" in a prompt stands for
 * the field label, or defaultLabel when the field has none.
 */
public class ToolConfig {

    /**
     * Null when the JSON entry has no panelData; fieldEmpty, fieldFilled or their text can each be
     * null in the same way.
     */
    @Expose
    public PanelData panelData;

    @Expose
    public String defaultLabel;

    /**
     * The prompts of the assistant panel, by field state.
     */
    public static class PanelData {
        @Expose
        public PanelText fieldEmpty;

        @Expose
        public PanelText fieldFilled;
    }

    public static class PanelText {
        @Expose
        public String text;
    }
}
