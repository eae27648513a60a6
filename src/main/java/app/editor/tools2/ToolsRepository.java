/*
 * Contract for finding editor tools, fetching a session's item as a raw response body, and adding
 * or saving signatures. Implementations decide how results are loaded and when the repository
 * counts as ready.
 */
package app.editor.tools2;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import app.editor.model2.SessionMessage;

/**
 * Access to editor tools and signatures. Every call except isReady, reset and getLifecycleOwner
 * returns a Observable instead of a direct value.
 */
public interface ToolsRepository {
    boolean isReady();

    Observable<List<BaseTool>> getToolsByCategory(String[] categories);

    Observable<List<BaseTool>> getToolsBySubtypes(String[] subtypes);

    Observable<List<BaseTool>> getTools();

    Observable<ResponseBody> fetchItem(String sessionKey, boolean asLegacyHtml);

    Observable<AddSignatureResponse> addSignature(SessionMessage message, Operation operation, String type, boolean editable, boolean addRemote);

    Observable<AddSignatureResponse> saveSignature(SessionMessage message, boolean editable);

    void reset();

    Observable<BaseTool> findTool(BaseTool tool);

    Observable<Integer> indexOfTool(BaseTool tool, boolean onlyVisible);

    Observable<Boolean> isToolVisible(BaseTool toolId);

    Observable<Object> refresh(boolean force);

    /**
     * Returns a LifecycleObserver, so an implementation can be registered with an Android
     * Lifecycle and follow it.
     */
    public LifecycleObserver getLifecycleOwner();
}
