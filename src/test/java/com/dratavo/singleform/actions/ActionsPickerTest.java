/*
 * Drives ActionsActivity through clicks, reading what it hands back from the Robolectric shadow of
 * the finished activity. Each test builds its own picker with setup, which runs create, start and
 * resume. The offline test swaps the connectivity manager's active network and sends the system
 * broadcast itself, idling the main looper so the picker's receiver runs before the checks.
 */
package com.dratavo.singleform.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dratavo.singleform.ActionsActivity;
import com.dratavo.singleform.R;
import com.dratavo.singleform.SkipActivity;

import app.fragment.BackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The action picker's own rules: what it hands back, help, and its online-only choices. */
@RunWith(RobolectricTestRunner.class)
public class ActionsPickerTest {

    /** A choice is handed back as the editor's action id; close hands back nothing. */
    @Test
    public void choiceIsHandedBackAsTheEditorsActionAndCloseAsCancel() {
        ActionsActivity picker = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        picker.findViewById(R.id.actionEmail).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // getIntExtra falls back to 0 when the extra is absent, so a missing action fails this
        // comparison.
        assertEquals(resources.ViewIds.actionEmail, shadowOf(picker).getResultIntent().getIntExtra("action", 0));

        ActionsActivity closed = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        closed.findViewById(R.id.closeActions).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    /** Help opens the fragment host with BackFragment, whose back button closes it. */
    @Test
    public void helpShowsTheBackPageInTheFragmentHost() {
        ActionsActivity picker = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        picker.findViewById(R.id.helpButton).performClick();
        // getNextStartedActivity returns the help intent and removes it from the queue; the host
        // below is built from that same intent.
        Intent help = shadowOf(picker).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), help.getComponent().getClassName());
        // Opening help sets no result, so the picker still holds RESULT_CANCELED, the default
        // result of an Activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        SkipActivity host = Robolectric.buildActivity(SkipActivity.class, help).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof BackFragment);
        host.findViewById(R.id.back_button).performClick();
        assertTrue(host.isFinishing());
    }

    /** Offline, print and email hide and a loading dialog waits for a network; they are back on return. */
    @Test
    public void onlineOnlyChoicesHideWhileOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so that it can be restored later in the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityController<ActionsActivity> controller = Robolectric.buildActivity(ActionsActivity.class).setup();
        ActionsActivity picker = controller.get();
        assertEquals(View.GONE, picker.findViewById(R.id.onlineOnlyView).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.actionStartOver).getVisibility());
        // the system's connectivity broadcast
        picker.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The single fragment is the loading dialog the picker shows while it waits for a network.
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());

        shadowOf(cm).setActiveNetworkInfo(connected);
        picker.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(picker.getSupportFragmentManager().getFragments().isEmpty());
        // The online-only row is only shown again on resume, so the picker is paused and resumed
        // before the check.
        controller.pause().resume();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.onlineOnlyView).getVisibility());
    }
}
