package app.editor.tools2;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.Arrays;
import java.util.List;

import jd.k_2;

public final class ToolFilter {
    public static k_2 filterTools(ToolsRepository repository, BaseTool[] tools, String[] subtypes) {
        // Null or empty subtypes means no filtering, so every tool is returned.
        if (subtypes == null || subtypes.length == 0) {
            return k_2.K(Arrays.asList(tools));
        }
        // A tool is kept only when its subtype equals one of the given strings.
        final List ids = Arrays.asList(subtypes);
        return k_2.D(tools)
                .w(tool -> ids.contains(tool.getSubtype()))
                .d0()
                .z();
    }
}
