package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.common_uses.NetworkObserver;
import com.dratavo.common_uses.NetworkReachability;

/**
 * Base of the app's presenter-driven screens. While the screen is in the foreground it follows
 * the device's connectivity and reports losing and regaining it through onConnectionLost and
 * onConnectionSuccess; regaining it refreshes the screen. It also counts the progress requests
 * that showProgress and hideProgress pair up, keeping the count across recreation.
 */
public class BaseMvpActivity extends BaseActivity implements NetworkObserver {

    private static final String PROGRESS_COUNTER_KEY = "progress_counter";

    /**
     * How many showProgress calls still wait for their hideProgress.
     */
    private int progressCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            progressCounter = savedInstanceState.getInt(PROGRESS_COUNTER_KEY, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PROGRESS_COUNTER_KEY, progressCounter);
    }

    /**
     * Sets the count of pending progress requests; 0 starts afresh, as after a recreation.
     */
    public void saveCounter(int counter) {
        progressCounter = counter;
    }

    /**
     * Counts one more progress request and shows the loading dialog, with the message under the
     * spinner when it is not null.
     */
    public void showProgress(String message) {
        progressCounter++;
        showLoadingDialog(message);
    }

    /**
     * Ends one progress request. The loading dialog goes once none is left.
     */
    public void hideProgress() {
        if (progressCounter > 0) {
            progressCounter--;
        }
        if (progressCounter == 0) {
            hideLoadingDialog();
        }
    }

    /**
     * Reloads what the screen shows. Called when the connection comes back; a screen with content
     * to reload overrides it.
     */
    public void refresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkReachability.getOrCreate(this).addObserver(this);
    }

    @Override
    protected void onPause() {
        NetworkReachability.getOrCreate(this).removeObserver(this);
        super.onPause();
    }

    /**
     * The screen starts out assuming a connection, so only an offline start is reported.
     */
    @Override
    public void onNetworkAttach(boolean isOffline) {
        if (isOffline) {
            onConnectionLost();
        }
    }

    @Override
    public void onNetworkChanged(boolean isOffline) {
        if (isOffline) {
            onConnectionLost();
        } else {
            onConnectionSuccess();
        }
    }

    /**
     * Called on the main thread when the connection goes away while the screen is shown.
     */
    protected void onConnectionLost() {
    }

    /**
     * Called on the main thread when the connection comes back while the screen is shown. By
     * default it refreshes the screen.
     */
    protected void onConnectionSuccess() {
        refresh();
    }

    /**
     * Shows the fragment in place of the screen's content, optionally on the back stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
