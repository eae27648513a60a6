/*
 * Opens another app by package name. An installed app starts through its launcher intent;
 * otherwise its store page opens through the market scheme, and when no store app takes that, the
 * store's web page opens in a browser. launch fixes the package to DRATAVO_PACKAGE, and
 * openAppPage skips the installed check.
 */
package com.dratavo.common_uses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps: the app itself when it is installed, else its store page.
 */
public class ExternalAppLauncher {

    /**
     * The package that launch opens.
     */
    private static final String DRATAVO_PACKAGE = "com.dratavo";

    /**
     * resolveActivity returns null when no activity matches. From Android 11, matches are hidden
     * unless package visibility is declared in the manifest.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isOffline(Context context) {
        return !DensityUtils.isNetworkConnected(context);
    }

    /**
     * Opens the DrataVo app, or its store page when it is not installed.
     */
    public static void launch(Activity activity) {
        openApp(activity, DRATAVO_PACKAGE);
    }

    public static void openApp(Activity activity, String packageName) {
        openApp(activity, packageName, null);
    }

    /**
     * Starts the app's launcher activity when it is installed; otherwise opens its store page,
     * offered through a chooser titled chooserTitle when one is given. Does nothing without an
     * activity.
     */
    public static void openApp(Activity activity, String packageName, String chooserTitle) {
        if (activity == null) {
            return;
        }
        // Null when the package is not installed, has no launcher activity or is not visible to
        // this app.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
            return;
        }
        Intent storeIntent = DensityUtils.createPackageIntent(packageName);
        // The chooser wraps only the store intent; starting an installed app never shows it.
        startStoreIntent(activity, chooserTitle == null ? storeIntent : Intent.createChooser(storeIntent, chooserTitle), packageName);
    }

    /**
     * Opens the store page of the package.
     */
    public static void openAppPage(Activity activity, String packageName) {
        // Goes to the store even when the app is installed. The activity must be non-null here,
        // unlike in openApp.
        startStoreIntent(activity, DensityUtils.createPackageIntent(packageName), packageName);
    }

    /**
     * Without a store app the page opens in the browser.
     */
    private static void startStoreIntent(Activity activity, Intent intent, String packageName) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
