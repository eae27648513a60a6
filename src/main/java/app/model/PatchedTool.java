/*
 * Tool carrying a subtype, an initial flag and a list of patch operations.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class PatchedTool extends Tool {

    @Expose
    public boolean initial;

    @Expose
    public PatchOperation[] patch;

    @Expose
    public String subType;

    public static class PatchOperation {
        @Expose
        public String op;
        @Expose
        public String path;
        /**
         * Kept as a raw JsonElement so the value may be any JSON type.
         */
        @Expose
        public com.google.gson.JsonElement value;
    }
}
