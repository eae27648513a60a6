/*
 * Wraps FormService so that callers pass only the arguments each call needs. Every call builds a
 * fresh header map: basicParams carries the app key and a fixed device value, and authParams adds
 * the token and user id. Those two values are read from the session's stored login at call time,
 * so a newer login is picked up. Catalog, config and blank-user calls use basicParams, and
 * downloadForm sends no headers. Methods return the service's Rx types without subscribing.
 */
package api;

import android.content.Context;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.RevisionsResponse;
import com.dratavo.common_uses.DensityUtils;

import config.AppResources;

import retrofit2.Response;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.session.UserSessionManager;

import okhttp3.ResponseBody;

public class FormApi {

    private final Context context;

    public static String baseUrl = "https://www.formsapp.example";

    private final FormService service;

    private String appKey;
    private final UserSessionManager session;

    public FormApi(Context context, FormService service, UserSessionManager session) {
        this.context = context;
        this.service = service;
        // Read once from resources when the object is built.
        this.appKey = context.getString(AppResources.app_key);
        this.session = session;
    }

    /**
     * Requires a stored login; a null login response fails here with a NullPointerException.
     */
    private String getToken() {
        return session.getLoginResponse().token;
    }

    private String getUserId() {
        return session.getLoginResponse().userId;
    }

    private HashMap<String, String> basicParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("device", "android");
        return params;
    }

    private HashMap<String, String> authParams() {
        String token = getToken();
        // A null user id becomes the text "null" through String.valueOf, while a null token is put
        // into the map as null.
        String userId = String.valueOf(getUserId());
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("device", "android");
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public Single<ResponseBody> incrementUsage(String formId) {
        UsageRequest usageRequest = new UsageRequest(formId);
        return service.incrementUsage(authParams(), usageRequest);
    }

    public Single<CatalogResponse> getCatalogForms() {
        return service.getCatalogFormsList(basicParams());
    }

    public Observable<Response<ResponseBody>> downloadForm(String url) {
        return service.downloadForm(url);
    }

    public Single<ResponseStatus> createProjectPdf(String projectId) {
        return service.createProjectPdf(authParams(), projectId);
    }

    public Single<RevisionsResponse> getFormConfig() {
        return service.getFormConfig(basicParams());
    }

    public Single<ResponseStatus> sendToEmail(String emailFrom, String emailTo, String emailCopy, String subject, String message, String projectId, String mode) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("email_from", emailFrom);
        fields.put("email_to", emailTo);
        fields.put("email_copy", emailCopy);
        fields.put("subject", subject);
        fields.put("message", message);
        fields.put("projectId", projectId);
        // Sent with the authentication headers. Each argument becomes a form field of the same
        // name, and mode is passed through as given.
        return service.sendToEmail(authParams(), emailFrom, emailTo, emailCopy, subject, message, String.valueOf(projectId), mode);
    }

    public Single<LoginResponse> createBlankUser(String formId) {
        // The device id goes into the form body and formId into the query string, alongside the
        // basic headers only.
        String deviceId = DensityUtils.getDeviceId(context);
        return service.createBlankUser(basicParams(), deviceId, formId);
    }

}
