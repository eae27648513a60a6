/*
 * Declares the payload type carried by Response for this reply: three string ids (id, userId,
 * folderId) that Gson fills from JSON.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadFromUrlResponse extends Response<UploadFromUrlResponse.Data>{

    public class Data{
        @Expose
        public String id;
        @Expose
        public String userId;
        @Expose
        public String folderId;
    }
}
