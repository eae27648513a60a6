/*
 * Opens GallerySignActivity under Robolectric with the app already marked offline, then watches
 * its fragment manager for the offline dialog and the signatures screen, found by tag. openOffline
 * does the setup in order: fresh singletons, a stub-backed guest login, the stub taken offline, a
 * wait until NetworkReachability reports it, and then the activity is built. The local await also
 * idles the main looper, since posted work does not run while the test thread sleeps.
 */
package app.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.editor.remote.EditorRemoteRepository;
import app.parcel.DocumentMetadata;
import app.parcel.ParcelIntents;
import app.provider.AppServices;
import com.dratavo.common_uses.NetworkObserver;
import com.dratavo.common_uses.NetworkReachability;
import com.dratavo.editor.activity.gallery.GallerySignActivity;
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
public class SignConnectivityTest {

    /**
     * Kept so the teardown can pause the activity, whichever test created it.
     */
    private ActivityController<GallerySignActivity> screen;

    @After
    public void restore() {
        if (screen != null) {
            screen.pause();
        }
        // The stub is shared, so it is put back online for later tests.
        StubServer.shared().reachable = true;
    }

    /**
     * The signature gallery, opened (as the editor's tool opens it) while the app is offline, tells so
     * with its offline dialog and, when the connection is back, reloads and takes the dialog away.
     */
    @Test
    public void galleryShowsOfflineAndTakesItBackWhenOnline() throws Exception {
        FragmentManager fragments = openOffline();
        await(() -> fragments.findFragmentByTag("offlineGalleryDialogTag") != null);
        assertNotNull(fragments.findFragmentByTag("offlineGalleryDialogTag"));

        // Robolectric never reports connectivity on its own, so every registered network callback
        // is told that a network appeared, using a shadow network with id 1.
        StubServer.shared().reachable = true;
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        await(() -> fragments.findFragmentByTag("offlineGalleryDialogTag") == null);
        assertNull(fragments.findFragmentByTag("offlineGalleryDialogTag"));
    }

    /**
     * The signature gallery brought back to the front while still offline puts its offline dialog up
     * again over the same screen: the signatures screen stays, and so does its back stack entry.
     */
    @Test
    public void offlineDialogShownAgainKeepsTheScreen() throws Exception {
        FragmentManager fragments = openOffline();
        await(() -> fragments.findFragmentByTag("offlineGalleryDialogTag") != null
                && fragments.findFragmentByTag("SignatureToolsFragment") != null);
        Fragment dialog = fragments.findFragmentByTag("offlineGalleryDialogTag");
        Fragment tools = fragments.findFragmentByTag("SignatureToolsFragment");
        assertNotNull(tools);
        // Read before the pause and resume so the count can be compared afterward.
        int entries = fragments.getBackStackEntryCount();

        screen.pause().resume();
        // Waits for a different dialog instance or for none; the next assertion rules out none.
        await(() -> fragments.findFragmentByTag("offlineGalleryDialogTag") != dialog);
        assertNotNull(fragments.findFragmentByTag("offlineGalleryDialogTag"));
        assertSame(tools, fragments.findFragmentByTag("SignatureToolsFragment"));
        assertEquals(entries, fragments.getBackStackEntryCount());
    }

    /** A guest signed in, the app told it is offline, then the gallery opened as the editor's tool opens it. */
    private FragmentManager openOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // both are process-wide singletons; this test's application gets its own
        for (Class<?> single : new Class<?>[] {EditorRemoteRepository.class, NetworkReachability.class}) {
            // Setting the static instance field to null makes the next lookup build a new
            // instance.
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TestSingleFormApplication.reachStub(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "offline-test-device");
        // createBlankUser runs against the stub, blockingGet waits for it, and the result is
        // stored as the current login.
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(app).getImageService().createBlankUser("1040023").blockingGet());
        // the app already knows it is offline when the gallery opens
        StubServer.shared().reachable = false;
        List<Boolean> offline = new ArrayList<>();
        // Only onNetworkChanged is recorded; a true there means NetworkReachability itself has
        // seen the offline state.
        NetworkObserver knows = new NetworkObserver() {
            @Override public void onNetworkAttach(boolean isOffline) { }
            @Override public void onNetworkChanged(boolean isOffline) { offline.add(isOffline); }
        };
        NetworkReachability.getOrCreate(app).addObserver(knows);
        await(() -> offline.contains(true));

        DocumentMetadata place = new DocumentMetadata(30f, 40f, 100f, 300f, 7L, 2, "1", null);
        // setup drives the activity through create, start and resume.
        screen = Robolectric.buildActivity(GallerySignActivity.class,
                ParcelIntents.createIntentWithData(app, GallerySignActivity.class, place)).setup().visible();
        // Removed once the activity is up, so the observer does not stay attached for the rest of
        // the run.
        NetworkReachability.getOrCreate(app).removeObserver(knows);
        return screen.get().getSupportFragmentManager();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms. Unlike ClickStreamTest's await it does not assert, so
        // each caller checks the condition itself afterward.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the tasks posted to the main looper, which would otherwise never run while the
            // test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
