/*
 * Retrofit declaration of the editor backend endpoints. EditorRemoteRepository instantiates it
 * twice, against its primary and its secondary base URL. Every method takes a header map with the
 * caller's credentials and returns an RxJava Single. Gallery paths are relative ("api_v3/..."), so
 * they resolve under the base URL's path. Paths starting with '/' resolve from the host root and
 * drop any path in the base URL.
 */
package app.editor.remote;

import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestEditorImageListResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestEditorSignatureListResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
import com.dratavo.editor.SessionPayload;
import com.dratavo.network.EditorHostSettings;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import app.photo.PhotoContainer;

import app.editor.model.ContextOperations;
import app.editor.model.ContextResponse;
import app.editor.model.EditorRequest;
import app.editor.model.SessionDestroyRequest;
import app.editor.model.ToolsRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EditorRestService {

    // =================================== signatures ====================================

    @GET("api_v3/gallery/signatures/list")
    Single<RestEditorSignatureListResponse> listSignatures(@HeaderMap HashMap<String, String> params);

    @DELETE("api_v3/gallery/signatures/delete/{signatureId}")
    Single<ResponseBody> deleteSignature(@HeaderMap HashMap<String, String> params, @Path("signatureId") String signatureId);


    // ============================ initials =============================================

    @GET("api_v3/gallery/initials/list")
    Single<RestEditorSignatureListResponse> listInitials(@HeaderMap HashMap<String, String> params);

    @DELETE("api_v3/gallery/initials/delete/{signatureId}")
    Single<ResponseBody> deleteInitials(@HeaderMap HashMap<String, String> params, @Path("signatureId") String signatureId);


    // ============================ pictures =============================================

    @GET("api_v3/gallery/pictures/list")
    Single<RestEditorImageListResponse> listPictures(@HeaderMap HashMap<String, String> params);

    @DELETE("api_v3/gallery/pictures/delete/{imageId}")
    Single<ResponseBody> deletePicture(@HeaderMap HashMap<String, String> params, @Path("imageId") String signatureId);


    /**
     * Retrofit omits any query parameter whose value is null, so callers can leave optional ones
     * unset.
     */
    @GET("/api_v3/ws/connection/config")
    Single<EditorHostSettings> getConnectionConfig(
            @HeaderMap Map<String, String> headers, @Query("clientVersion") String appVersion,
            @Query("project_id") String projectId, @Query("clientType") String clientType,
            @Query("viewerId") String viewerId, @Query("launch") String launchType,
            @Query("transport") String transportType, @Query("projectKey") String projectKey);

    @GET
    Single<ResponseBody> getUrl(@HeaderMap Map<String, String> headers, @Url String url);


    @POST("/project/destroy")
    Single<ContextResponse> destroyProject(@HeaderMap Map<String, String> headers, @Body SessionDestroyRequest body);

    /**
     * Returns the session payload for the project named in the request body.
     */
    @POST("/project/auth")
    Single<SessionPayload> authProject(@HeaderMap Map<String, String> headers, @Body EditorRequest body);

    @POST("/project/content/set")
    Single<ContextResponse> setProjectContent(@HeaderMap Map<String, String> headers, @Body ToolsRequest body);


    /**
     * The body's pages config and context object control which content comes back.
     */
    @POST("/project/content/get")
    Single<ContextOperations> getProjectContent(@HeaderMap Map<String, String> headers, @Body EditorRequest body);

    // =================================== signatures ====================================
    @POST("api_v3/gallery/curve-signatures/add")
    Single<AddSignatureResponse> createCurveSignature(@HeaderMap HashMap<String, String> headers, @Body RestSignature request);

    @POST("api_v3/gallery/text-signatures/add")
    Single<AddSignatureResponse> createTextSignature(@HeaderMap HashMap<String, String> headers, @Body RestSignature request);

    /**
     * Unlike curve and text additions, image additions return a raw ResponseBody that the caller
     * must parse itself.
     */
    @POST("api_v3/gallery/image-signatures/add")
    Single<ResponseBody> addImageSignature(@HeaderMap HashMap<String, String> headers, @Body PhotoContainer request);

    /**
     * A POST with no body; the id in the path selects the default.
     */
    @POST("api_v3/gallery/signatures/set-default/{signatureId}")
    Single<ResponseBody> setDefaultSignature(@HeaderMap HashMap<String, String> headers, @Path("signatureId") String signatureId);


    // ============================ initials =============================================
    @POST("api_v3/gallery/curve-initials/add")
    Single<AddSignatureResponse> createCurveInitials(@HeaderMap HashMap<String, String> headers, @Body RestSignature request);

    @POST("api_v3/gallery/text-initials/add")
    Single<AddSignatureResponse> createTextInitials(@HeaderMap HashMap<String, String> headers, @Body RestSignature request);

    @POST("api_v3/gallery/image-initials/add")
    Single<ResponseBody> createImageInitials(@HeaderMap HashMap<String, String> headers, @Body PhotoContainer request);

    /**
     * Same shape as setDefaultSignature, for the initials gallery.
     */
    @POST("api_v3/gallery/initials/set-default/{initialsId}")
    Single<ResponseBody> setDefaultInitials(@HeaderMap HashMap<String, String> headers, @Path("initialsId") String initialsId);


    // ============================ images ===============================================
    @POST("api_v3/gallery/pictures/add")
    Single<ResponseBody> addPicture(@HeaderMap HashMap<String, String> headers, @Body PhotoContainer request);


    /**
     * Returns a raw JsonObject from which the repository takes the "location" field.
     */
    @GET("/api_v3/app/getModule")
    Single<JsonObject> getModule(@HeaderMap HashMap<String, String> headers, @Query("module") String module);

    /**
     * folderId is sent as a long query value; the repository reads the "id" field of the response.
     */
    @GET("/api_v3/upload/url")
    @Deprecated
    Single<JsonObject> getUploadUrl(@HeaderMap HashMap<String, String> headers, @Query("folderId") long folderId, @Query("url") String url);



}
