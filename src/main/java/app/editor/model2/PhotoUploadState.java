/*
 * Keeps an upload response together with its bitmap, plus details that are set after construction:
 * a file name, a caption, a session and an uploading flag.
 */
package app.editor.model2;

import android.graphics.Bitmap;

import com.dratavo.common_uses.data.entity.UploadPhotoResponse;

import app.parcel.DocumentMetadata;

public class PhotoUploadState {
    private Bitmap bitmap;
    private String fileName;
    private UploadPhotoResponse response;
    private DocumentMetadata session;
    private String caption;
    private boolean uploading;

    /**
     * fileName, caption and session stay null, and uploading stays false, until their setters run.
     */
    public PhotoUploadState(UploadPhotoResponse response, Bitmap bitmap) {
        this.response = response;
        this.bitmap = bitmap;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setSession(DocumentMetadata session) {
        this.session = session;
    }
}
