/*
 * Holds the state of the open document, fed by editor action events. applyProperties dispatches on
 * properties.type: "resolution" updates the shared scale and ScaleHolder, "access" records the
 * access fields and sets the busy, denied or terminated flags with a message, and "source" stores
 * the PDF url and version once generation has finished. The getters expose this state, and the two
 * setters let callers set the url and version directly.
 */
package app.controller;

import android.content.Context;

import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;

import app.crop.ScaleHolder;
import res.StringRes;

public class DocumentState {
    private String pdfUrl = null;
    private String basicContent = null;
    private String templateContent = null;
    private String subType = null;
    private String pdfVersion = null;

    private boolean busy;
    private String message;
    private boolean denied;
    private boolean terminated;
    private boolean hasError = false;

    /**
     * Static, so it is shared by every instance; it holds the last nonzero ratio of content DPI to
     * PDF DPI, e.g. content 144 over PDF 72 gives 2.0.
     */
    private static float resolutionScale;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPdfVersion() {
        return pdfVersion;
    }

    public String getMessage() {
        return message;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isDenied() {
        return denied;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public boolean isViewAccess() {
        return "view".equals(subType);
    }

    /**
     * Both values come from the most recent "access" event; true only for basic content "none"
     * with template content "signature".
     */
    public boolean isSignatureOnly() {
        return "none".equals(basicContent) && "signature".equals(templateContent);
    }

    public void applyProperties(ActionEvent action, Context context) {
        switch (action.properties.type) {
            case "resolution":
                final float pdfDPI = action.properties.pdfDPI;
                final float dpi = action.properties.contentDPI;
                // Skips the division when either DPI is zero, keeping the previous scale, while
                // ScaleHolder below still receives the raw values.
                if (pdfDPI != 0.0f && dpi != 0.0f) {
                    resolutionScale = dpi / pdfDPI;
                }
                ScaleHolder.obtain().setWidthScale(pdfDPI, dpi);
                break;
            case "access":
                basicContent = action.properties.basicContent;
                subType = action.properties.subType;
                templateContent = action.properties.templateContent;

                // "busy" and "terminate" share the generic access message; "denied" uses its own.
                // Flags here are only ever set to true, and other subtypes update just the three
                // access fields.
                String defMessage = context.getString(StringRes.ACCESS_MESSAGE);
                switch (action.properties.subType) {
                    case "busy":
                        busy = true;
                        message = defMessage;
                        break;
                    case "denied":
                        denied = true;
                        message = context.getString(StringRes.ACCESS_DENIED_MESSAGE);
                        break;
                    case "terminate":
                        terminated = true;
                        message = defMessage;
                        break;
                }
                break;
            case "source":
                // Only a FINISHED PDF updates url and version, and ERROR only sets hasError; any
                // other status leaves the state unchanged.
                if ("FINISHED".equals(action.properties.pdf.status)) {
                    pdfUrl = action.properties.pdf.url;
                    pdfVersion = action.properties.pdf.version;
                    EditorToolsHolder.INSTANCE.logCrashlyticsMessage("DocumentController. set pdf Version [on operation] = " + action.properties.pdf.version);
                } else if ("ERROR".equals(action.properties.pdf.status)) {
                    hasError = true;
                }
                break;
        }
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
    /**
     * Logs every direct version change; the "[on operation]" text in applyProperties tells the two
     * sources apart in crash logs.
     */
    public void setPdfVersion(String pdfVersion) {
        EditorToolsHolder.INSTANCE.logCrashlyticsMessage("DocumentController. set pdf Version = " + pdfVersion);
        this.pdfVersion = pdfVersion;
    }
}
