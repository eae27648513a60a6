/*
 * Shows an exit screen with two buttons. The rate button opens the page for this app's own package
 * name through ExternalAppLauncher and then closes the activity, and the back button sends a back
 * press.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.ExternalAppLauncher;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ExitFragment extends Fragment {

    private void onRateAppClicked(View view) {
        final Activity act = getActivity();
        if (act != null) {
            ExternalAppLauncher.openAppPage(act, act.getPackageName());
            // The finish is posted to the main looper 1000 ms later rather than run at once; the
            // lambda holds act, so the activity still finishes even if the fragment has detached
            // by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> act.finish(), 1000);
        }
    }

    private void onBackClicked(View view) {
        final Activity act = getActivity();
        if (act != null) {
            act.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_exit, container, false);
        view.findViewById(ViewIds.rate_app_button).setOnClickListener(v -> onRateAppClicked(v));
        view.findViewById(ViewIds.back_button).setOnClickListener(v -> onBackClicked(v));
        return view;
    }
}
