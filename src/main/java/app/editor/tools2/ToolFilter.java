/*
 * Emits, as one list, the tools whose subtype appears in the given subtypes, keeping the tools'
 * order. When no subtypes are given, every tool passes.
 */
package app.editor.tools2;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

public final class ToolFilter {
    public static Observable filterTools(ToolsRepository repository, BaseTool[] tools, String[] subtypes) {
        if (subtypes == null || subtypes.length == 0) {
            return Observable.just(Arrays.asList(tools));
        }
        final List ids = Arrays.asList(subtypes);
        // Matching uses List.contains, so equals decides whether a subtype matches.
        return Observable.fromArray(tools)
                .filter(tool -> ids.contains(tool.getSubtype()))
                .toList()
                .toObservable();
    }
}
