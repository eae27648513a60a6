/*
 * Checks the editor's offline and connected banners by calling the network callbacks registered
 * with the shadow connectivity manager directly. The reachability singleton is cleared and rebuilt
 * for this test's application first, so the callbacks reach this application's state. Each change
 * is followed by a wait until the banner's visibility has moved, since the state is decided after
 * the stub's ping.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.dratavo.common_uses.NetworkReachability;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.singleform.R;
import com.dratavo.singleform.SingleFormApplication;
import com.dratavo.singleform.TestSingleFormApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import stubserver.StubServer;
import testsupport.EditorOpener;

@RunWith(RobolectricTestRunner.class)
public class EditorConnectivityTest {

    @After
    public void restore() {
        // Puts the stub server back to answering pings, so the next test starts from a reachable
        // network.
        StubServer.shared().reachable = true;
    }

    /**
     * A form open in the editor: losing the network shows the offline banner and marks the app
     * offline; a network that answers the ping again shows the connected banner and marks it online.
     */
    @Test
    public void editorShowsOfflineAndBackOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // NetworkReachability is process-wide; this test's application gets its own.
        Field instance = NetworkReachability.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Builds the new instance and idles the looper, so its pings go to the stub server.
        TestSingleFormApplication.reachStub(app);
        SingleFormEditorActivity editor = EditorOpener.open();
        View offline = editor.findViewById(R.id.offlineModeLayout);
        View connected = editor.findViewById(R.id.connectedLayout);
        TextView text = editor.findViewById(R.id.onlineAvailableText);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Every registered callback is told that network 1 was lost, in the same way the
            // system would report it.
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        EditorOpener.waitFor(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // the notice's text shows (it is in the offline banner, not in the connected one the state hides)
        assertTrue(text.isShown());
        assertEquals(editor.getString(StringResourceIds.offlineModeText), text.getText().toString());
        assertFalse(((SingleFormApplication) app).isOnline());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // The application is marked online only once the stub server answers the ping that
            // this availability starts.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        EditorOpener.waitFor(() -> offline.getVisibility() == View.GONE);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, connected.getVisibility());
        assertTrue(((SingleFormApplication) app).isOnline());
    }
}
