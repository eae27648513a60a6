package api;

/**
 * The body of catalogFormsUsageIncrement: the form whose use is counted.
 */
public class UsageRequest {
    public final String formId;

    public UsageRequest(String formId) {
        this.formId = formId;
    }
}
