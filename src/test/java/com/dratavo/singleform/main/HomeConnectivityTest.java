/*
 * Tests that the home screen, started while the ping host is unreachable, reloads its form once a
 * network appears. The test resets NetworkReachability's singleton by reflection and points it at
 * the stub through TestSingleFormApplication.reachStub. It then marks the StubServer unreachable
 * and registers an observer that records each offline state. Bringing the stub back and firing the
 * ConnectivityManager callbacks by hand must update the form name. restore() pauses the home and
 * makes the stub reachable again after each test.
 */
package com.dratavo.singleform.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.NetworkObserver;
import com.dratavo.common_uses.NetworkReachability;
import com.dratavo.singleform.R;
import com.dratavo.singleform.TestSingleFormApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeConnectivityTest {

    /**
     * Kept in a field so restore() can pause the home after the test, even when the test fails.
     */
    private ActivityController<MainActivity> home;

    @After
    public void restore() {
        if (home != null) {
            home.pause();
        }
        // The stub server is shared, so it is made reachable again for later tests.
        StubServer.shared().reachable = true;
    }

    /**
     * The home, shown while the ping host is unreachable, keeps its screen offline; when a network
     * comes and the ping answers, it reloads its form from the forms server.
     */
    @Test
    public void homeReloadsItsFormWhenBackOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // NetworkReachability is process-wide; this test's application gets its own.
        Field instance = NetworkReachability.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static instance field to null makes getOrCreate build a new reachability for
        // this test's application.
        instance.set(null, null);
        // Points the new reachability at the stub server.
        TestSingleFormApplication.reachStub(app);
        StubServer.shared().reachable = false;
        List<Boolean> offline = new ArrayList<>();
        NetworkObserver seen = new NetworkObserver() {
            @Override public void onNetworkAttach(boolean isOffline) { }
            // Only changes are recorded; the first call on attach is ignored.
            @Override public void onNetworkChanged(boolean isOffline) { offline.add(isOffline); }
        };

        home = Robolectric.buildActivity(MainActivity.class, DensityUtils.createIntent(app, MainActivity.class)).setup();
        NetworkReachability.getOrCreate(app).addObserver(seen);
        TextView name = home.get().findViewById(R.id.tvNameForm);
        // Waits until the form name has loaded and the observer has seen an offline state.
        await(() -> name.getText().length() > 0 && offline.contains(true));
        // The name is cleared so a later reload shows up as non-empty text.
        name.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // While offline, nothing refills the name.
        assertEquals("", name.getText().toString());

        StubServer.shared().reachable = true;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Each registered callback is told that a network is available, as the system would
            // report it.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        await(() -> name.getText().length() > 0);
        // The last state the observer saw must be online.
        assertEquals(false, offline.get(offline.size() - 1));
        assertEquals("Form 1040 (2023)", name.getText().toString());
        // The observer is removed, since the reachability outlives the activity.
        NetworkReachability.getOrCreate(app).removeObserver(seen);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, idling the main looper; it returns without failing,
        // so the next assert reports a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
