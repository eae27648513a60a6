/*
 * Exposes part of a DocumentDao under application-level names: loading a document, its operations
 * and its files, adding operations, checking for records and deleting a project. Every method
 * passes its arguments straight to the DAO given at construction and returns its result unchanged.
 */
package app.project;

import app.editor.project.OperationEntity;
import app.editor.project.ProjectInfo;
import app.model.Validator;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public class StorageFacade {

    private final DocumentDao repository;

    public StorageFacade(DocumentDao documentDao) {
        this.repository = documentDao;
    }

    public Single<ProjectInfo> loadDocument(String accessToken, String id) {
        return repository.loadDocument(accessToken, id);
    }

    public Single<List<OperationEntity>> loadElements(String accessToken, String id) {
        return repository.loadElements(accessToken, id);
    }

    public Single<List<Validator>> loadFiles(String accessToken, String id) {
        return repository.loadFiles(accessToken, id);
    }


    /**
     * A single operation maps to insertElement, and a list maps to insertElements.
     */
    public Completable addOperation(OperationEntity elements) {
        return repository.insertElement(elements);
    }

    public Completable addOperations(List<OperationEntity> elements) {
        return repository.insertElements(elements);
    }

    /**
     * Unlike the other methods this answers synchronously with a boolean.
     */
    public boolean hasRecords(List<String> idsToKeep, String accessToken) {
        return repository.hasRecords(idsToKeep, accessToken);
    }

    /**
     * Deletion goes through deleteDocumentRecords for one document id.
     */
    public Completable deleteProject(String accessToken, String documentId) {
        return repository.deleteDocumentRecords(accessToken, documentId);
    }

}
