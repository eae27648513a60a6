/*
 * Process-wide gateway to the editor backend, holding two Retrofit instances of the same
 * EditorRestService. The primary one uses a base URL read from shared preferences and serves
 * gallery, signature, module and connection-config calls. The secondary one is built by
 * initSecondaryApi and serves project auth, content get/set, destroy and file downloads, so that
 * method must run before any of those. Credentials are read on each call from the application
 * context, which must implement AuthProvider. They travel as header maps, and project requests
 * also carry them in the body through fillCommonFields.
 */
package app.editor.remote;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.AuthProvider;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestEditorImageListResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestEditorSignatureListResponse;
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
import com.dratavo.editor.SessionPayload;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.network.EditorHostSettings;

import app.controller.PagesController;

import app.file.FileSaver;
import app.file.FileSource;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import app.photo.PhotoContainer;

import progress.ProgressListener;

import app.editor.model.BaseRequest;
import app.editor.model.ContextOperations;
import app.editor.model.ContextResponse;
import app.editor.model.EditorRequest;
import app.editor.model.SessionDestroyRequest;
import app.editor.model.ToolsRequest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.session.UserSessionManager;

public class EditorRemoteRepository {
    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static EditorRemoteRepository instance;
    /**
     * Every parameter builder dereferences this and casts its application context to AuthProvider,
     * so it needs the context still to be reachable.
     */
    private final WeakReference<Context> contextRef;
    private EditorRestService api;
    /**
     * Null until initSecondaryApi runs; all project-session methods and fetchProjectUrl go through
     * it.
     */
    private EditorRestService secondaryApi;
    /**
     * Also sent as the location field of the project auth request, so it must match the URL
     * secondaryApi was built with.
     */
    private String secondaryUrl;

    private EditorRemoteRepository(Context context) {
        contextRef = new WeakReference<>(context);
        initApi(context);
    }

    private String getProjectKey2() {
        return ((AuthProvider) contextRef.get().getApplicationContext()).getProjectKey();
    }

    private HashMap<String, String> buildAuthParams() {
        HashMap<String, String> params = new HashMap<>();
        AuthBundle authBundle = ((AuthProvider) contextRef.get().getApplicationContext()).getAuthBundle();
        params.put("appKey", authBundle.getAppKey());
        params.put("device", "android");
        params.put("token", authBundle.getAccessToken());
        params.put("userId", authBundle.getUserId());

        return params;
    }

    private HashMap<String, String> buildBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        AuthBundle authBundle = ((AuthProvider) contextRef.get().getApplicationContext()).getAuthBundle();
        params.put("appKey", authBundle.getAppKey());
        params.put("device", "android");
        params.put("token", authBundle.getAccessToken());
        params.put("userId", authBundle.getUserId());
        return params;
    }

    /**
     * Copies the shared identity fields into any project request. apiHash gets the access token,
     * viewerId the user id and appVersion the version code as text. sessionHash comes from
     * getDeviceToken, which returns the value persistSessionHash stored. contextObjectData may be
     * null, as getProjectContentUrl passes.
     */
    private void fillCommonFields(BaseRequest request, String projectId, String contextObjectData) {
        AuthBundle authBundle = ((AuthProvider) contextRef.get().getApplicationContext()).getAuthBundle();
        String projectKey = ((AuthProvider) contextRef.get().getApplicationContext()).getProjectKey();
        request.setProjectId(projectId);
        request.setApiHash(authBundle.getAccessToken());
        request.setSessionHash(getDeviceToken());
        request.setViewerId(authBundle.getUserId());
        request.setAppVersion(String.valueOf(DensityUtils.getVersionCode(contextRef.get())));
        request.setProjectKey(projectKey);
        request.setContextObject(contextObjectData);
    }

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread; the raw types let
     * asyncTransformer apply it to any element type.
     */
    private static SingleSource applySchedulers(Single observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

    /**
     * Throws inside map so the Single errors instead of emitting null; for example,
     * {"location":"x"} yields "x".
     */
    private static String extractLocation(JsonObject response) {
        if (!response.has("location")) {
            throw new IllegalArgumentException("Response must contain location!");
        }
        return response.get("location").getAsString();
    }

    private static File saveResponseToFile(ProgressListener listener, FileSource downloadItem, File directory, ResponseBody responseBody) {
        return FileSaver.saveToFile(responseBody, listener, downloadItem.getFileName(), directory);
    }

    /**
     * Same contract as extractLocation, for the "id" key returned by the upload endpoint.
     */
    private static String extractId(JsonObject response) {
        if (!response.has("id")) {
            throw new IllegalArgumentException("Response must contain id!");
        }
        return response.get("id").getAsString();
    }

    /**
     * When persist is true, stores the returned sessionHash through saveProjectKey.
     * fillCommonFields then reads it back via getDeviceToken for later project requests.
     */
    private EditorHostSettings persistSessionHash(boolean persist, EditorHostSettings res) {
        if (persist) {
            saveProjectKey(res.data.properties.sessionHash);
        }
        return res;
    }

    private void initApi(Context context) {
        AuthenticatedHttpClient client = new AuthenticatedHttpClient(context);
        api = new Retrofit.Builder()
                .baseUrl(buildBaseUrl(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .client(client.getClient())
                .build()
                .create(EditorRestService.class);
    }

    private String buildBaseUrl(Context context) {
        // does not contain protocol
        String url = context.getSharedPreferences("server_url", Context.MODE_PRIVATE)
                .getString("api_url", "www.editor-api.example");
        // The stored preference value is a bare host, so the scheme is prefixed here.
        return "https://" + url;
    }

    public static EditorRemoteRepository getInstance(Context context) {
        if (instance == null) {
            instance = new EditorRemoteRepository(context);
        }
        return instance;
    }

    public Single<String> fetchModule(String module) {
        // Delivered on the main thread through asyncTransformer; the Single errors if the response
        // lacks "location".
        return api.getModule(buildBaseParams(), module)
                .map(EditorRemoteRepository::extractLocation)
                .compose(asyncTransformer());
    }

    /**
     * Files are cached by name in the cache directory. A hit refreshes the file's modified time
     * and returns at once without network access. A miss downloads through the secondary API on
     * the subscriber's thread, since no scheduler is applied here.
     */
    public Single<File> downloadFile(FileSource downloadItem, ProgressListener<Integer> listener, Context context) {
        File directory = DensityUtils.getCacheDirectory(context);
        File localFile = new File(directory, downloadItem.getFileName());
        if (localFile.exists()) {
            localFile.setLastModified(System.currentTimeMillis());
            return Single.just(localFile);
        }
        return fetchProjectUrl(downloadItem.getUrl())
                .map(responseBody -> saveResponseToFile(listener, downloadItem, directory, responseBody));
    }

    public Single<String> uploadUrl(String url, long requestId) {
        // The requestId is sent as the folderId query parameter; the result is the "id" field of
        // the response, delivered on the main thread.
        return api.getUploadUrl(buildBaseParams(), requestId, url)
                .map(EditorRemoteRepository::extractId)
                .compose(asyncTransformer());
    }

    public String getDeviceToken() {
        return UserSessionManager.getInstance(contextRef.get()).getSessionHash();
    }

    public Single<RestEditorSignatureListResponse> getSignatures() {
        return api.listSignatures(buildAuthParams());
    }

    /**
     * If the package lookup fails, version 0 is sent. The request is sent with clientType
     * "android" and launch "editor". With only subscribeOn applied, results arrive on an IO
     * thread. When saveProjectKey is true, the returned session hash is stored.
     */
    public Single<EditorHostSettings> getHostSettings(String projectId, String mode, String transportType, Context context, boolean saveProjectKey) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            DensityUtils.logError(e);
        }
        return api.getConnectionConfig(buildAuthParams(), String.valueOf(versionCode), projectId, "android", mode, "editor", transportType, getProjectKey2())
                .map(res -> persistSessionHash(saveProjectKey, res))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Calling this again replaces both the secondary service and secondaryUrl. Its Gson is lenient
     * and turns untyped numbers into Long when integral and Double otherwise. The client gets the
     * same timeouts and interceptors as the primary one.
     */
    public void initSecondaryApi(String url, Context context) {
        secondaryUrl = url;
        OkHttpClient client = new AuthenticatedHttpClient(context).getClient().newBuilder().build();
        secondaryApi = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).setLenient().create()))
                .client(client)
                .build()
                .create(EditorRestService.class);
    }

    /**
     * Writes the value as the session hash, which getDeviceToken returns and fillCommonFields puts
     * into every project request.
     */
    public void saveProjectKey(String hash) {
        UserSessionManager.getInstance(contextRef.get()).setSessionHash(hash);
    }

    public Single<ResponseBody> setDefaultInitials(String initialsId) {
        return api.setDefaultInitials(buildAuthParams(), initialsId);
    }

    public Single<ResponseBody> setDefaultSignature(String signatureId) {
        return api.setDefaultSignature(buildAuthParams(), signatureId);
    }

    public Single<AddSignatureResponse> createSignature(RestSignature request) {
        return api.createTextSignature(buildAuthParams(), request);
    }


    public Single<AddSignatureResponse> createCurveSignature(RestSignature request) {
        return api.createCurveSignature(buildAuthParams(), request);
    }

    public Single<ResponseBody> addPicture(String image, float ratio, float lineThickness) {
        // PhotoContainer takes ratio and line thickness first and the image string last.
        PhotoContainer request = new PhotoContainer(ratio, lineThickness, image);
        return api.addPicture(buildAuthParams(), request);
    }

    public Single<ResponseBody> addImageInitials(String image, float ratio, float lineThickness) {
        PhotoContainer request = new PhotoContainer(ratio, lineThickness, image);
        return api.createImageInitials(buildAuthParams(), request);
    }

    public Single<ResponseBody> addImageSignature(String image, float ratio, float lineThickness) {
        PhotoContainer request = new PhotoContainer(ratio, lineThickness, image);
        return api.addImageSignature(buildAuthParams(), request);
    }


    public Single<AddSignatureResponse> createCurveInitials(RestSignature request) {
        return api.createCurveInitials(buildAuthParams(), request);
    }

    public Single<AddSignatureResponse> createTextInitials(RestSignature request) {
        return api.createTextInitials(buildAuthParams(), request);
    }

    /**
     * Wraps applySchedulers so a call chain can use compose() with its element type kept.
     */
    public <T> SingleTransformer<T, T> asyncTransformer() {
        return observable -> EditorRemoteRepository.applySchedulers(observable);
    }

    @NotNull
    public Single<ResponseBody> deleteInitials(String initialId) {
        return api.deleteInitials(buildAuthParams(), initialId);
    }

    public Single<ResponseBody> deletePicture(String pictureId) {
        return api.deletePicture(buildAuthParams(), pictureId);
    }

    public Single<ResponseBody> deleteSignature(String signatureId) {
        return api.deleteSignature(buildAuthParams(), signatureId);
    }

    public Single<ResponseBody> fetchProjectUrl(String url) {
        // The url is passed through @Url, so an absolute URL is used as is and a relative one
        // resolves against secondaryUrl.
        return secondaryApi.getUrl(buildBaseParams(), url);
    }


    public Single<SessionPayload> getProjectContentUrl(String projectId, boolean requestAccess) {
        // Sends no context object. The location is the secondary URL, and protocolV2 is always
        // set, as in the other project requests.
        EditorRequest request = new EditorRequest();
        fillCommonFields(request, projectId, null);
        request.setLocation(secondaryUrl);
        request.setRequestAccess(requestAccess);
        request.setProtocolV2(Boolean.TRUE);
        return secondaryApi.authProject(buildAuthParams(), request);
    }

    public Single<ContextResponse> setProjectContentRemote(String projectId, String sessionStartTime, ActionEvent defaultActions, String destroyType, String message, Boolean clearDataFlag, String contextObjectData) {
        SessionDestroyRequest request = new SessionDestroyRequest();
        fillCommonFields(request, projectId, contextObjectData);
        request.setDefaults(defaultActions);
        request.setSessionStartTime(sessionStartTime);
        request.setDestroyType(destroyType);
        // A null message or clearDataFlag is left unset on the request rather than written as
        // null.
        if (message != null) {
            request.setMessage(message);
        }
        if (clearDataFlag != null) {
            request.setClearDataFlag(clearDataFlag);
        }
        request.setProtocolV2(Boolean.TRUE);
        return secondaryApi.destroyProject(buildAuthParams(), request);
    }

    public Single<ContextOperations> fetchContent(String projectId, PagesController.PagesConfig pagesController, String contextObjectData) {
        EditorRequest request = new EditorRequest();
        fillCommonFields(request, projectId, contextObjectData);
        // A null pages config is left unset, so the request carries no paging settings.
        if (pagesController != null) {
            request.setPagesConfig(pagesController);
        }
        request.setProtocolV2(Boolean.TRUE);
        return secondaryApi.getProjectContent(buildAuthParams(), request);
    }

    public Single<ContextResponse> setProjectContentArray(String projectId, String pdfVersion, ActionEvent[] toolsOperations, String contextObjectData) {
        ToolsRequest request = new ToolsRequest();
        fillCommonFields(request, projectId, contextObjectData);
        request.setApiHash(((AuthProvider) contextRef.get().getApplicationContext()).getAuthBundle().getAccessToken());
        request.setToolsOperations(toolsOperations);
        request.setPdfVersion(pdfVersion);
        request.setProtocolV2(Boolean.TRUE);
        return secondaryApi.setProjectContent(buildAuthParams(), request);
    }

    /**
     * Like the other gallery calls here, no schedulers are applied, so the caller chooses threads.
     */
    public Single<RestEditorImageListResponse> listPictures() {
        return api.listPictures(buildAuthParams());
    }

    public Single<RestEditorSignatureListResponse> listSignatures() {
        return api.listInitials(buildAuthParams());
    }
}
