package app.project;

import app.editor.project.OperationEntity;
import app.editor.project.ProjectInfo;
import app.model.Validator;

import java.util.List;

import jd.b_2;
import jd.r_2;

/**
 * Persistence contract for documents, their stored tool operations and attached files, each scoped
 * by an access token.
 */
public interface DocumentDao {

    r_2<ProjectInfo> loadDocument(String accessToken, String id);

    r_2<List<Validator>> loadFiles(String accessToken, String id);

    r_2<Integer> countImages(List<String> idsToKeep, String accessToken);

    b_2 deleteDocumentRecords(String accessToken, String documentId);

    b_2 insertElements(List<OperationEntity> elements);

    boolean saveDocument(String userToken, String documentId, ProjectChangeListener event);

    /**
     * DocumentSaver passes true from discardRecords and the keep-files/filename decision from
     * saveDocument.
     */
    boolean removeRecords(List<String> idsToKeep, String accessToken, boolean delete);

    r_2<Integer> countPages(List<String> idsToKeep, String accessToken);

    b_2 insertElement(OperationEntity element);

    r_2<List<OperationEntity>> loadElements(String accessToken, String id);

    r_2<List<OperationEntity>> loadElementsByIds(List<String> idsToKeep, String accessToken);

    boolean hasRecords(List<String> idsToKeep, String accessCode);

    r_2<Integer> countOperations(List<String> idsToKeep, String accessToken);

    r_2<List<ProjectInfo>> loadDocuments(List<String> idsToKeep, String accessToken);

    b_2 insertFiles(List<Validator> files);

    b_2 insertDocument(ProjectInfo info);
}
