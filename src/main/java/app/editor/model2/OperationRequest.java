/*
 * Holds the data for one request against a document session. It is built in one of two forms: with
 * an Operation, or with a name and a URL.
 */
package app.editor.model2;

import com.dratavo.common_uses.tools.Operation;

import app.parcel.DocumentMetadata;

public class OperationRequest {
    private DocumentMetadata session;
    private Operation operation;
    private String key;
    private String url;
    private String name;

    /**
     * Operation form, where url and name stay null.
     */
    public OperationRequest(DocumentMetadata session, Operation operation, String key) {
        this.session = session;
        this.operation = operation;
        this.key = key;
    }

    public DocumentMetadata getSession() {
        return session;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public Operation getOperation() {
        return operation;
    }

    public String getName() {
        return name;
    }


    /**
     * Named form, where operation stays null.
     */
    public OperationRequest(DocumentMetadata session, String name, String key, String url) {
        this.session = session;
        this.name = name;
        this.key = key;
        this.url = url;
    }
}
