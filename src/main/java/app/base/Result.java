/*
 * Carries four immutable values from a sign screen back to the editor; BaseFragment.sendResult
 * hands one to the host activity so it can finish the screen.
 */
package app.base;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

/**
 * What a sign screen hands back to the editor: the placed signature tool, its kind as
 * SignatureToolFactory.getToolType names it, the local id of the stored signature and the page it goes on.
 */
public class Result {

    private final BaseTool tool;
    private final String signType;
    private final long localId;
    private final int pageId;

    /**
     * No value is checked, so a null tool or signType is stored as given.
     */
    public Result(BaseTool tool, String signType, long localId, int pageId) {
        this.tool = tool;
        this.signType = signType;
        this.localId = localId;
        this.pageId = pageId;
    }

    public BaseTool getTool() {
        return tool;
    }

    public String getSignType() {
        return signType;
    }

    public long getLocalId() {
        return localId;
    }

    public int getPageId() {
        return pageId;
    }
}
