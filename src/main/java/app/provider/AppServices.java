/*
 * Process-wide holder for the network API and the user session store, kept in static fields. The
 * first getInstance call builds a Retrofit FormService and then the session manager, and then a
 * FormApi that uses both. getDatabase reads the static field directly, so it returns null until
 * getInstance has run once.
 */
package app.provider;

import android.content.Context;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;

import api.FormApi;
import api.FormService;
import api.ApiClient;

import app.session.UserSessionManager;

public class AppServices {

    private static volatile AppServices instance;

    private static volatile FormApi imageService;

    private static volatile UserSessionManager database;

    private static FormService retrofit;

    /**
     * initNetwork must run before FormApi is built, because it fills the retrofit field that
     * FormApi receives.
     */
    private AppServices(Context context) {
        initNetwork();
        database = UserSessionManager.getInstanceWithEncryption(context, false);
        imageService = new FormApi(context, retrofit, database);
    }

    /**
     * The context is used only when the instance is first built, and later calls return the same
     * instance.
     */
    public static AppServices getInstance(Context context) {
        if (instance == null) {
            instance = new AppServices(context);
        }
        return instance;
    }

    public static UserSessionManager getDatabase() {
        return database;
    }

    private void initNetwork() {

        // Gson here reads and writes only fields marked with @Expose.
        final GsonConverterFactory adapter = GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create());

        final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor log nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        final ApiClient client = new ApiClient(interceptor);

        retrofit = new Retrofit.Builder()
                .baseUrl(FormApi.baseUrl)
                .addCallAdapterFactory(factory)
                .addConverterFactory(adapter)
                .client(client.getHttpClient())
                .build()
                .create(FormService.class);
    }

    public FormApi getImageService() {
        return imageService;
    }

}
