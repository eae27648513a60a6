/*
 * The pending callbacks stay in fields between requestPermission and the forwarded answer, so one
 * helper has at most one request in flight. A second request before the answer replaces the first
 * one's callbacks.
 */
package com.dratavo.common_uses;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for one runtime permission at a time for an activity or a fragment, and runs the granted
 * or the denied action once the answer is known. The host forwards its
 * onRequestPermissionsResult here.
 */
public class PermissionHelper {

    /**
     * Answers with any other code are ignored, so the host's other permission requests must use
     * different codes.
     */
    private static final int REQUEST_CODE = 4101;

    private final Activity activity;
    private final Fragment fragment;

    private Runnable onDenied;
    private Runnable onGranted;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        // requireContext throws when the fragment is not attached, so fragment requests must be
        // made while it is attached.
        return fragment != null ? fragment.requireContext() : activity;
    }

    /**
     * Runs onGranted at once when the permission is already held; otherwise asks for it and runs
     * onGranted or onDenied when the answer arrives.
     */
    @SuppressWarnings("deprecation")
    public void requestPermission(Runnable onDenied, Runnable onGranted, String permission) {
        if (ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            return;
        }
        // Stored only when the dialog will be shown; the already-granted path leaves any earlier
        // pending callbacks untouched.
        this.onDenied = onDenied;
        this.onGranted = onGranted;
        if (fragment != null) {
            // Fragment.requestPermissions delivers the answer to the fragment's own
            // onRequestPermissionsResult, so the fragment, not its activity, must forward it.
            fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    /**
     * Answers to other requests are ignored. An empty answer (the request was interrupted) counts
     * as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null onGranted means nothing is pending, so duplicate or stale answers are ignored.
        if (requestCode != REQUEST_CODE || onGranted == null) {
            return;
        }
        // Callbacks are cleared before they run, so a callback that starts a new request keeps its
        // own new callbacks.
        Runnable granted = onGranted;
        Runnable denied = onDenied;
        onGranted = null;
        onDenied = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted.run();
        } else if (denied != null) {
            denied.run();
        }
    }
}
