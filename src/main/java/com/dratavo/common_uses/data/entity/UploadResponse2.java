/*
 * Models a JSON reply with two nested objects, data holding an id and name, and templateSuggestion
 * holding an id, baseName and name. Gson fills each into its inner class, and either field stays
 * null when its key is absent.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadResponse2 {

    public class Data {
        @Expose
        public String id;
        @Expose
        public String name;
    }

    public class TemplateSuggestion {
        @Expose
        public String id;
        @Expose
        public String baseName;
        @Expose
        public String name;
    }

    @Expose
    public Data data;

    @Expose
    public TemplateSuggestion templateSuggestion;
}
