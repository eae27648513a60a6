/*
 * Maps signature tools to type strings and builds tools from Signature records. Initials use the
 * Initials builders and everything else the Signature ones, both keyed on subType text, curve or
 * image.
 */
package app.sign.tools;

import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool;
import com.dratavo.editor.widget.widget.newtool.InitialsImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsTextTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ToolContract;
import com.dratavo.protocol.Signature;

public class SignatureToolFactory {

    public static String getToolType(BaseTool baseTool) {
        // Checks run in order and the first match wins, so a tool implementing ToolContract
        // reports initials whatever its other type; unmatched classes throw ClassCastException.
        if (baseTool instanceof ToolContract) {
            return "initials";
        } else if (baseTool instanceof SignatureTextTool) {
            return "text";
        } else if (baseTool instanceof SignatureCurveTool) {
            return "curve";
        } else if (baseTool instanceof SignatureImageTool) {
            return "image";
        } else if (baseTool instanceof ImageTool) {
            return "just_image";
        } else {
            throw new ClassCastException(
                    "Incorrect tool type : " + baseTool.getClass().getSimpleName());
        }
    }

    public static BaseTool createTool(Signature signature) {
        if (signature.isInitial) {
            // An initial with another subType falls through to the second switch, which has the
            // same labels, so it ends in the exception; a null subType makes the string switch
            // throw NullPointerException.
            switch (signature.subType) {
                case "text":
                    return InitialsTextTool.Companion.build(signature);
                case "curve":
                    return InitialsCurveTool.Companion.build(signature);
                case "image":
                    return InitialsImageTool.Companion.build(signature);
            }
        }

        switch (signature.subType) {
            case "text":
                return SignatureTextTool.build(signature);
            case "curve":
                return SignatureCurveTool.build(signature);
            case "image":
                return SignatureImageTool.build(signature);
        }

        // Reached only when subType is none of text, curve or image.
        throw new ClassCastException("Incorrect signature type : " + signature);
    }
}
