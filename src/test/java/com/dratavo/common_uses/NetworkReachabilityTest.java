/*
 * Checks that the process-wide reachability monitor tells an observing screen it is offline when
 * the stubbed config host refuses pings, and tells it it is online again once a network appears
 * and the host answers. The test clears the singleton by reflection and points the app at the
 * stub. It then fires network callbacks through Robolectric's connectivity shadow and polls the
 * main looper until the observer's recorded states change. The monitor is kept in a field so the
 * after-hook can detach the observer.
 */
package com.dratavo.common_uses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import stubserver.StubServer;
import com.dratavo.singleform.TestSingleFormApplication;

@RunWith(RobolectricTestRunner.class)
public class NetworkReachabilityTest {

    /**
     * Each state the screen was told, in arrival order, with true meaning offline; the test reads
     * the last element as the current state.
     */
    private final List<Boolean> offline = new ArrayList<>();
    private final NetworkObserver screen = new NetworkObserver() {
        /** As the app's screens (BaseMvpActivity) do, only an offline start counts. */
        @Override
        public void onNetworkAttach(boolean isOffline) {
            if (isOffline) {
                offline.add(true);
            }
        }

        @Override
        public void onNetworkChanged(boolean isOffline) {
            offline.add(isOffline);
        }
    };
    private NetworkReachability reachability;

    @After
    public void restore() {
        // Detaching keeps the shared singleton from calling this test's observer later, and the
        // shared stub is made reachable again for whatever runs next.
        reachability.removeObserver(screen);
        StubServer.shared().reachable = true;
    }

    /** The ping goes to the remote config's host (the stub): unreachable, then back once a network comes. */
    @Test
    public void goingOfflineAndBackReachesTheObservingScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The instance is process-wide; this test's application gets its own.
        Field instance = NetworkReachability.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getOrCreate build a fresh instance bound to this
        // application instead of reusing one from an earlier test.
        instance.set(null, null);
        TestSingleFormApplication.reachStub(app);
        StubServer stub = StubServer.shared();
        stub.reachable = false;
        // The ping count is taken before the instance exists, so the later comparison shows that
        // this instance pinged.
        int pings = stub.pings.get();

        reachability = NetworkReachability.getOrCreate(app);
        reachability.addObserver(screen);
        // Waits for an offline report, and no online report may have come before it.
        await(() -> offline.contains(true));
        assertFalse(offline.contains(false));
        assertTrue(stub.pings.get() > pings);

        stub.reachable = true;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback the monitor registered is told that a network became available; with the
        // stub now reachable, the next report is expected to be online.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Only the newest entry must be online, because the earlier offline entries stay in the
        // list.
        await(() -> !offline.get(offline.size() - 1));
        assertFalse(offline.get(offline.size() - 1));
    }

    /**
     * Polls up to 100 times with a 50 ms sleep, about five seconds, and idles the main looper each
     * round so posted observer calls run; when time runs out it returns quietly and leaves the
     * caller's assertions to decide.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
