/*
 * The Response base's payload is a list of Image, each carrying plain public fields with no logic.
 */
package com.dratavo.common_uses.data.entity.resteditor;

import com.dratavo.common_uses.data.entity.Response;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The user's uploaded pictures as the editor API lists them.
 */
public class RestEditorImageListResponse extends Response<List<RestEditorImageListResponse.Image>> {

    public static class Image {
        @Expose
        public String id;

        @Expose
        public String url;

        /**
         * May be missing, as may its sizes.
         */
        @Expose
        public Meta meta;
    }

    public static class Meta {
        /**
         * Boxed Floats, so a missing size stays null rather than 0 and must be checked before
         * unboxing.
         */
        @Expose
        public Float width;

        @Expose
        public Float height;
    }
}
