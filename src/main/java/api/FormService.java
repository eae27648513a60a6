/*
 * Declares the Retrofit endpoints used by FormApi. Every call except downloadForm takes its
 * headers as a map, and each returns an RxJava Single or Observable.
 */
package api;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.RevisionsResponse;

import retrofit2.Response;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FormService {

    /**
     * Paths that start with '/' resolve from the host root of the base URL; paths without it, such
     * as sendToEmail's, resolve against the base URL's path.
     */
    @GET("/api_v3/mobile/catalogFormsList")
    Single<CatalogResponse> getCatalogFormsList(@HeaderMap Map<String, String> headers);

    @POST("/api_v3/mobile/catalogFormsUsageIncrement")
    Single<ResponseBody> incrementUsage(@HeaderMap Map<String, String> headers, @Body UsageRequest formId);

    /**
     * The caller's full URL replaces the base URL, and the Response wrapper exposes the status
     * code and headers.
     */
    @GET
    Observable<Response<ResponseBody>> downloadForm(@Url String url);

    @FormUrlEncoded
    @POST("api_v3/mobile/sendToEmail")
    Single<ResponseStatus> sendToEmail(
            @HeaderMap Map<String, String> headers,
            @Field("email_from") String emailFrom,
            @Field("email_to") String emailTo,
            @Field("email_copy") String emailCopy,
            @Field("subject") String subject,
            @Field("message") String message,
            @Field("projectId") String projectId,
            @Field("mode") String mode);

    @FormUrlEncoded
    @POST("api_v3/mobile/createProjectPdf")
    Single<ResponseStatus> createProjectPdf(@HeaderMap Map<String, String> headers, @Field("projectId") String projectId);

    @POST("/api_v3/mobile/getFormConfig")
    Single<RevisionsResponse> getFormConfig(@HeaderMap Map<String, String> headers);
    
    /**
     * device_id is sent as a form field, while form_id goes into the query string.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/createBlankUser")
    Single<LoginResponse> createBlankUser(@HeaderMap Map<String, String> headers, @Field("device_id") String deviceId, @Query("form_id") String formId);
}
