/*
 * Shows a screen with two buttons, and both end by sending a back press to the hosting activity;
 * the launch button first hands the activity to ExternalAppLauncher.launch.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.ExternalAppLauncher;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class BackFragment extends Fragment {

    public BackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_back, container, false);
        view.findViewById(ViewIds.launch_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launcher gets the activity first, and only then does the back press, which
                // may remove this fragment, run.
                ExternalAppLauncher.launch(getActivity());
                finishFromHelper(BackFragment.this);
            }
        });
        view.findViewById(ViewIds.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFromHelper(BackFragment.this);
            }
        });
        return view;
    }

    static void finishFromHelper(BackFragment backFragment) {
        backFragment.goBack();
    }

    /**
     * getActivity is null once the fragment is detached, for example if a click arrives late, so
     * the back press is skipped in that case.
     */
    private void goBack() {
        final Activity act = getActivity();
        if (act != null) {
            act.onBackPressed();
        }
    }
}
