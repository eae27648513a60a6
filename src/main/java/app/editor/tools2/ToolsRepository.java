package app.editor.tools2;

import androidx.lifecycle.r_2;

import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.List;

import jd.k_2;

import xf.e0_2;

import app.editor.model2.SessionMessage;

/**
 * Access to editor tools and signatures. Every call except isReady, reset and getLifecycleOwner
 * returns a k_2 instead of a direct value.
 */
public interface ToolsRepository {
    boolean isReady();

    k_2<List<BaseTool>> getToolsByCategory(String[] categories);

    k_2<List<BaseTool>> getToolsBySubtypes(String[] subtypes);

    k_2<List<BaseTool>> getTools();

    k_2<e0_2> fetchItem(String sessionKey, boolean asLegacyHtml);

    k_2<AddSignatureResponse> addSignature(SessionMessage message, Operation operation, String type, boolean editable, boolean addRemote);

    k_2<AddSignatureResponse> saveSignature(SessionMessage message, boolean editable);

    void reset();

    k_2<BaseTool> findTool(BaseTool tool);

    k_2<Integer> indexOfTool(BaseTool tool, boolean onlyVisible);

    k_2<Boolean> isToolVisible(BaseTool toolId);

    k_2<Object> refresh(boolean force);

    public r_2 getLifecycleOwner();
}
