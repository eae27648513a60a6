/*
 * Serializes to one JSON field, formId, which holds the id as a string.
 */
package api;

import com.google.gson.annotations.Expose;

/**
 * The body of catalogFormsUsageIncrement: the form whose use is counted.
 */
public class UsageRequest {
    @Expose
    public final String formId;

    public UsageRequest(String formId) {
        this.formId = formId;
    }
}
