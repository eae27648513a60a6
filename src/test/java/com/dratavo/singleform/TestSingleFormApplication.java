/*
 * Points the app's servers at the shared stub server before the real startup runs. The three
 * address settings and the remote config default are set before super.onCreate, so whatever the
 * parent builds during startup already reads them. After startup it installs the Picasso provider
 * and warms reachability through reachStub, which tests that reset the reachability singleton call
 * again.
 */
package com.dratavo.singleform;

import api.FormApi;
import app.database.ClickStreamSDK;
import android.content.Context;
import com.dratavo.common_uses.NetworkReachability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Map;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * Robolectric runs this in place of the manifest's SingleFormApplication (its Test-prefix rule), in
 * tests and in the README's start: the forms server's address setting, the clickstream's address
 * the editor API's host (EditorStub), and the remote config's reachability ping (ConnectivityPinger, see reachStub) point at the stub server.
 * It also installs the manifest's Picasso provider, as a device would.
 */
public class TestSingleFormApplication extends SingleFormApplication {

    @Override
    public void onCreate() {
        FormApi.baseUrl = StubServer.shared().url;
        ClickStreamSDK.url = StubServer.shared().url;
        // commit writes synchronously, so the stored host is in place before super.onCreate can
        // read it; apply could leave the write pending.
        getSharedPreferences("server_url", MODE_PRIVATE).edit().putString("api_url", StubServer.shared().editor.apiHost()).commit();
        // Only a default is set, so a remote config value that was actually fetched would take its
        // place.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("reachability_host", StubServer.shared().url + "/ping"));
        super.onCreate();
        // Robolectric doesn't install the manifest's content providers as a device does
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        reachStub(this);
    }

    /**
     * Makes the process-wide NetworkReachability (where there is none) and lets the main thread run:
     * its pinger takes the remote config's reachability_host in the listener that Play services' task
     * hands to the main thread, so that a screen's first ping goes to the stub, not to the pinger's
     * outside default.
     */
    public static void reachStub(Context context) {
        // Everything depends on the main looper being idled right after this call: only then does
        // the pinger receive the stub's host before any screen sends its first ping.
        NetworkReachability.getOrCreate(context);
        ShadowLooper.idleMainLooper();
    }
}
