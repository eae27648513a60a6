package com.dratavo.common_uses.mvp_base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.common_uses.NetworkObserver;
import com.dratavo.common_uses.NetworkReachability;

/**
 * Base of the app's presenter-driven screens. While the screen is in the foreground it follows
 * the device's connectivity and reports losing and regaining it through onConnectionLost and
 * onConnectionSuccess.
 */
public class BaseMvpActivity extends BaseActivity implements NetworkObserver {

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
     * Called on the main thread when the connection comes back while the screen is shown.
     */
    protected void onConnectionSuccess() {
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
