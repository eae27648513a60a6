package app.provider;

import android.content.Context;

import com.google.gson.e_2;

import di.g0_2;

import ei.h_2;

import api.FormApi;
import api.FormService;
import api.ApiClient;

import app.session.UserSessionManager;

/**
 * Process-wide holder for the form API and the session manager.
 */
public class AppServices {

    private static volatile AppServices instance;

    private static volatile FormApi imageService;

    private static volatile UserSessionManager database;

    private static FormService retrofit;

    /**
     * Network setup runs first because FormApi is built with retrofit.
     */
    private AppServices(Context context) {
        initNetwork();
        database = UserSessionManager.getInstanceWithEncryption(context, false);
        imageService = new FormApi(context, retrofit, database);
    }

    /**
     * The first context passed creates the instance, and later contexts are ignored. getDatabase
     * returns null until this runs.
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

        final fi.a_2 adapter = fi.a_2.g(new e_2().d().b());

        final h_2 factory = h_2.d();

        final mg.a_2 interceptor = new mg.a_2();
        interceptor.d(mg.a_2.a_3.NONE);

        final ApiClient client = new ApiClient(interceptor);

        retrofit = new g0_2.b_2()
                .c(FormApi.baseUrl)
                .a(factory)
                .b(adapter)
                .g(client.getHttpClient())
                .e()
                .b(FormService.class);
    }

    public FormApi getImageService() {
        return imageService;
    }

}
