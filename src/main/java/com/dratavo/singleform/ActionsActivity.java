/*
 * Shows a screen of action buttons and hands the one the user picks back to the activity that
 * launched it. onClick routes each tap: close just finishes, help opens SkipActivity showing
 * BackFragment, and any other registered button puts its own view id into the result as "action"
 * with RESULT_OK. While the screen exists, a connectivity receiver shows a loading dialog whenever
 * no network is connected and dismisses it once one is. Each time the screen resumes, the
 * online-only view is shown or hidden, and every exit path finishes without a transition
 * animation.
 */
package com.dratavo.singleform;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.common_uses.ConnectivityReceiver;
import com.dratavo.common_uses.ExternalAppLauncher;

import app.fragment.BackFragment;

import app.base.DialogUtils;

import uiresources.ViewIds;
import uiresources.LayoutIds;

public class ActionsActivity extends FragmentActivity implements View.OnClickListener {

	private BroadcastReceiver networkReceiver;

	/**
	 * Runs from the ConnectivityReceiver callback. A null active network and a present but
	 * unconnected one both count as offline. If the ConnectivityManager itself is null, the dialog
	 * is left as it is.
	 */
	private void onNetworkStateChanged() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				DialogUtils.dismissLoading(getSupportFragmentManager());
			} else {
				DialogUtils.showLoading(this, getSupportFragmentManager());
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// For close, setResult is never called, so the caller gets Android's default
		// RESULT_CANCELED.
		if (id != ViewIds.closeActions) {
			if (id == ViewIds.helpButton) {
				Intent helpIntent = new Intent(this, SkipActivity.class);
				helpIntent.putExtra("fragment", BackFragment.class.getName());
				// After launching help, this activity still falls through to finish below, so help
				// opens in place of the action screen.
				startActivity(helpIntent);
			} else {
				// Any other button hands its own id back as the chosen action
				getIntent().putExtra("action", id);
				// The launching intent is returned with "action" added, so the caller also gets
				// back whatever extras it sent.
				setResult(RESULT_OK, getIntent());
			}
		}
		// Reached by every button, including close and help.
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_actions);
		findViewById(ViewIds.closeActions).setOnClickListener(this);
		findViewById(ViewIds.primaryAction).setOnClickListener(this);
		findViewById(ViewIds.secondaryAction).setOnClickListener(this);
		findViewById(ViewIds.tertiaryAction).setOnClickListener(this);
		findViewById(ViewIds.helpButton).setOnClickListener(this);

		getWindow().setStatusBarColor(Color.parseColor("#80000000"));

		// The receiver is created once per instance and unregistered in onDestroy.
		if(networkReceiver == null) {
			networkReceiver = new ConnectivityReceiver(this::onNetworkStateChanged);
		}

		// Only broadcasters holding ACCESS_NETWORK_STATE can deliver to this receiver, and
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
		registerReceiver(networkReceiver, ConnectivityReceiver.getIntentFilter(),
				Manifest.permission.ACCESS_NETWORK_STATE, null, Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered; that case is logged instead of crashing the teardown.
			unregisterReceiver(networkReceiver);
		} catch (IllegalArgumentException e) {
			Log.e("Receiver", "onPause: ", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is rechecked on every resume, not only on creation, so the view reflects the state
		// after returning from another screen.
		if (ExternalAppLauncher.isOffline(this)) {
			findViewById(ViewIds.onlineOnlyView).setVisibility(View.GONE);
		} else {
			findViewById(ViewIds.onlineOnlyView).setVisibility(View.VISIBLE);
		}
	}
}
