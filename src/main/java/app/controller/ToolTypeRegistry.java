/*
 * Maps editor tool type keys to the template class used for a tool's data and to a display name.
 * getToolKey derives the key for a tool instance from its class and subtype, and the key can then
 * be looked up in either map. Both maps are filled in the static initializer with the same twelve
 * keys, and they are public and mutable.
 */
package app.controller;

import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.ImageElementData;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool;
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate;

import java.util.concurrent.ConcurrentHashMap;

public class ToolTypeRegistry {
    /**
     * Several keys share a template class: the three checkmark keys and "tools.radio.*" use
     * RadioToolTemplate, every text key uses TextToolTemplate, and both signature keys use
     * SignatureToolTemplate.
     */
    public static ConcurrentHashMap<String, Class<?>> toolClassByKey = new ConcurrentHashMap<>();
    /**
     * Display names by key; the three checkmark variants all show as "Checkmark".
     */
    public static ConcurrentHashMap<String, String> toolNameByKey = new ConcurrentHashMap<>();

    static {
        toolClassByKey.put("tools.text.*", TextToolTemplate.class);
        toolClassByKey.put("tools.checkmark.x", RadioToolTemplate.class);
        toolClassByKey.put("tools.checkmark.v", RadioToolTemplate.class);
        toolClassByKey.put("tools.checkmark.o", RadioToolTemplate.class);
        toolClassByKey.put("tools.image", ImageElementData.class);
        toolClassByKey.put("tools.signature.*", SignatureToolTemplate.class);
        toolClassByKey.put("tools.radio.*", RadioToolTemplate.class);
        toolClassByKey.put("tools.signature.initials", SignatureToolTemplate.class);
        toolClassByKey.put("tools.text.number", TextToolTemplate.class);
        toolClassByKey.put("tools.text.date", TextToolTemplate.class);
        toolClassByKey.put("tools.text.dropdown", TextToolTemplate.class);
        toolClassByKey.put("tools.text.formula", TextToolTemplate.class);

        toolNameByKey.put("tools.text.*", "Text");
        toolNameByKey.put("tools.checkmark.x", "Checkmark");
        toolNameByKey.put("tools.checkmark.v", "Checkmark");
        toolNameByKey.put("tools.checkmark.o", "Checkmark");
        toolNameByKey.put("tools.image", "Image");
        toolNameByKey.put("tools.signature.*", "Signature");
        toolNameByKey.put("tools.radio.*", "Radiogroup");
        toolNameByKey.put("tools.signature.initials", "Initials");
        toolNameByKey.put("tools.text.number", "Number");
        toolNameByKey.put("tools.text.date", "Date");
        toolNameByKey.put("tools.text.dropdown", "Dropdown");
        toolNameByKey.put("tools.text.formula", "Formula");
    }

    /**
     * The first matching instanceof branch wins, so a class that passes more than one check gets
     * the key of the earliest branch. SignatureTextTool and InitialsCurveTool both yield the
     * initials key, and SignatureCurveTool and SignatureImageTool both yield "tools.signature.*".
     */
    public static String getToolKey(BaseTool tool) {
        if (tool instanceof SignatureTextTool) {
            return "tools.signature.initials";
        } else if (tool instanceof RadiogroupTool) {
            return "tools.radio.*";
        } else if (tool instanceof AbstractTextTool) {
            // Number, dropdown, formula and date have their own keys; any other subtype, e.g.
            // "email", falls back to "tools.text.*".
            if (tool.getSubtype().equals("number")) {
                return "tools.text.number";
            } else if (tool.getSubtype().equals("dropdown")) {
                return "tools.text.dropdown";
            } else if (tool.getSubtype().equals("formula")) {
                return "tools.text.formula";
            } else if (tool.getSubtype().equals("date")) {
                return "tools.text.date";
            }
            return "tools.text.*";
        } else if (tool instanceof CheckmarkTool) {
            // Only "v" and "x" are tested; every other subtype, "o" included, gives
            // "tools.checkmark.o".
            if (tool.getSubtype().equals("v")) {
                return "tools.checkmark.v";
            } else if (tool.getSubtype().equals("x")) {
                return "tools.checkmark.x";
            } else {
                return "tools.checkmark.o";
            }
        } else if (tool instanceof InitialsCurveTool) {
            return "tools.signature.initials";
        } else if (tool instanceof SignatureCurveTool) {
            return "tools.signature.*";
        } else if (tool instanceof SignatureImageTool) {
            return "tools.signature.*";
        } else if (tool instanceof ImageTool) {
            return "tools.image";
        }
        // A tool of no listed type gets the empty string, which has no entry in either map, so
        // looking it up returns null.
        return "";
    }
}
