/*
 * Data-access contract for documents (ProjectInfo), their stored operations (OperationEntity) and
 * Validator files, keyed by an access token and document ids. Most calls return RxJava Single or
 * Completable, which DocumentSaver blocks on. saveDocument, removeRecords and hasRecords answer
 * with a plain boolean.
 */
package app.project;

import app.editor.project.OperationEntity;
import app.editor.project.ProjectInfo;
import app.model.Validator;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DocumentDao {

    Single<ProjectInfo> loadDocument(String accessToken, String id);

    Single<List<Validator>> loadFiles(String accessToken, String id);

    Single<Integer> countImages(List<String> idsToKeep, String accessToken);

    Completable deleteDocumentRecords(String accessToken, String documentId);

    Completable insertElements(List<OperationEntity> elements);

    /**
     * Takes the same arguments as the static DocumentSaver.saveDocument, apart from the DAO
     * itself.
     */
    boolean saveDocument(String userToken, String documentId, ProjectChangeListener event);

    /**
     * DocumentSaver.saveDocument passes a single id and stops at once when this returns false.
     * discardRecords always passes true as the last flag.
     */
    boolean removeRecords(List<String> idsToKeep, String accessToken, boolean delete);

    Single<Integer> countPages(List<String> idsToKeep, String accessToken);

    Completable insertElement(OperationEntity element);

    Single<List<OperationEntity>> loadElements(String accessToken, String id);

    Single<List<OperationEntity>> loadElementsByIds(List<String> idsToKeep, String accessToken);

    boolean hasRecords(List<String> idsToKeep, String accessCode);

    Single<Integer> countOperations(List<String> idsToKeep, String accessToken);

    Single<List<ProjectInfo>> loadDocuments(List<String> idsToKeep, String accessToken);

    Completable insertFiles(List<Validator> files);

    Completable insertDocument(ProjectInfo info);
}
