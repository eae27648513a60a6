/*
 * Writes and removes a document's stored records through a DocumentDao. saveDocument first removes
 * the old records, then picks the document file and inserts a fresh ProjectInfo. Next it saves
 * AbstractImage pictures as local JPEG files and stores one OperationEntity per tool and per extra
 * Operation, then any validators. Each insert is blocked on before the next step runs.
 * deleteRecordsAndFiles rebuilds tools from stored JSON to find their picture files and delete
 * them, and can also delete the document files.
 */
package app.project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.AbstractImage;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ImageTool;

import app.controller.ToolsController;
import app.editor.project.OperationEntity;
import app.editor.project.ProjectInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

public final class DocumentSaver {

    public static boolean saveDocument(DocumentDao documentDao,
            String accessToken, String id, ProjectChangeListener event) {


        // An empty event pdf version always counts as different.
        boolean differentFilename = event.getPdfVersion().isEmpty()
                || !event.getPdfVersion().equals(event.getProjectInfo().getPdfVersion());
        // Old files go only when the version changed and the event does not ask to keep them.
        boolean needRemoveFiles = !event.isKeepFiles() && differentFilename;
        // Removal comes first, and a false result returns before anything new is written. The
        // third argument passes on whether old files should go as well.
        if (!documentDao
                .removeRecords(Collections.singletonList(id), accessToken, needRemoveFiles)) {
            return false;
        }
        File file;
        // A file supplied by the event wins. Otherwise a changed version gets a new file from the
        // event's factory, and an unchanged one reuses the stored fileUri. An exception from
        // either path returns false.
        if (event.getFile() == null) {
            try {
                if (differentFilename) {
                    file = event.getFileFactory().apply(event.getFileSource());
                } else {
                    file = new File(event.getProjectInfo().getFileUri());
                }
            } catch (Exception e) {
                DensityUtils.w(e);
                return false;
            }
        } else {
            file = event.getFile();
        }
        // The timestamp is in seconds: 12345678 ms is stored as 12345.
        documentDao.insertDocument(new ProjectInfo(accessToken,
                id,
                event.getAuth().getSystemId(),
                event.getAuth().getAuthRest(),
                file.getAbsolutePath(),
                event.isForOffline(),
                event.getPdfVersion(),
                System.currentTimeMillis() / 1000)).blockingAwait();

        List<BaseTool> tools = event.getTools();
        List<OperationEntity> operations = new ArrayList<>();
        String filePath;

        // Every tool gets one row with its toString text and local id, AbstractImage or not.
        for (BaseTool t : tools) {
            if (t instanceof AbstractImage) {
                // downloads the picture and keeps a local JPEG copy next to the document
                try {
                    URL url = new URL(((AbstractImage) t).getUrl());
                    Bitmap image;
                    try (InputStream in = url.openConnection().getInputStream()) {
                        image = BitmapFactory.decodeStream(in);
                    }
                    // The file is named from the tool's element id for this token and document,
                    // inside the event's pictures directory.
                    String filename = t.getElementIdString(accessToken, id);
                    String dirPath = event.getPicturesDir();
                    File dir = new File(dirPath, filename);
                    filePath = dir.getAbsolutePath();

                    OutputStream stream = new
                            FileOutputStream(dir);
                    // Saved as JPEG at quality 100, whatever format was downloaded. The path is
                    // set on the tool before the tool's row is built below.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    ((AbstractImage) t).setPictureFilePath(filePath);
                } catch (Exception e) {
                    // A failed download or write is only logged. The tool still gets its row, just
                    // without a new picture path.
                    Log.e("savePicture", String.valueOf(e.getMessage()));
                }
            }
            operations.add(new OperationEntity(accessToken,
                    id,
                    t.toString(),
                    t.getProperties().element.localId,
                    0,
                    0));
        }
        // Extra operations are stored as Gson JSON after the tool rows, keyed by each operation's
        // local id.
        if (!event.getOperations().isEmpty()) {
            Gson gson = new Gson();
            for (Operation op : event.getOperations()) {
                operations.add(new OperationEntity(accessToken,
                        id,
                        gson.toJson(op),
                        op.id.localId,
                        0,
                        0));
            }
        }
        // All rows go in one insertElements call, which blocks until it finishes.
        documentDao.insertElements(operations).blockingAwait();

        // Validators are optional, and a null list skips the insert.
        if (event.getValidators() != null) {
            documentDao.insertFiles(event.getValidators()).blockingAwait();
        }
        return true;
    }


    /**
     * Always asks removeRecords to delete files too and returns its result unchanged.
     */
    public static boolean discardRecords(DocumentDao documentDao,
            List<String> idsToKeep, String accessCode) {
        return documentDao.removeRecords(idsToKeep, accessCode, true);
    }

    public static boolean deleteRecordsAndFiles(DocumentDao documentDao,
            List<String> idsToKeep, String accessToken, boolean removeFiles) {
        // An empty list skips all work. The method returns true on every path.
        if (idsToKeep.size() > 0) {
            // Each stored row is parsed back into an ActionEvent and handed to a fresh
            // ToolsController. A tool whose createTool throws is logged and skipped, so only the
            // rebuilt tools are checked for files.
            List<OperationEntity> op = documentDao.loadElementsByIds(idsToKeep, accessToken)
                    .blockingGet();
            ToolsController controller = new ToolsController();
            for (OperationEntity entity : op) {
                Gson gson = new Gson();
                ActionEvent event = gson.fromJson(entity.getToolOperation(),
                        ActionEvent.class);
                try {
                    controller.createTool(event);
                } catch (Exception e) {
                    DensityUtils.w(e);
                }
            }
            List<BaseTool> elementsToDelete = controller.getAllTools();
            for (BaseTool tool : elementsToDelete) {
                // Only AbstractImage tools with a picture path get their file deleted. The delete
                // result is only logged.
                if (tool instanceof AbstractImage) {
                    if (((AbstractImage) tool).getPictureFilePath() != null) {
                        String filePath = ((AbstractImage) tool).getPictureFilePath();
                        File imageFile = new File(filePath);
                        boolean deleted = imageFile.delete();
                        Log.e("DELETE",
                                "delete from database Transaction "
                                       + deleted
                                       + ", isImage = "
                                       + (tool instanceof ImageTool)
                        );
                    }
                }
            }
            // When requested, each matching document's file at its fileUri is deleted as well.
            if (removeFiles) {
                List<ProjectInfo> infoList = documentDao.loadDocuments(idsToKeep, accessToken)
                        .blockingGet();
                for (ProjectInfo info : infoList) {
                    File documentFile = new File(info.getFileUri());
                    documentFile.delete();
                }
            }
            // an error in any of these calls falls back to 0
            int processed = documentDao.countOperations(idsToKeep, accessToken)
                    .onErrorResumeNext(t -> Single.just(0)).blockingGet();
            processed = documentDao.countPages(idsToKeep, accessToken)
                    .onErrorResumeNext(t -> Single.just(0)).blockingGet();
            processed = documentDao.countImages(idsToKeep, accessToken)
                    .onErrorResumeNext(t -> Single.just(0)).blockingGet();
        }
        return true;
    }

}
