/*
 * Static helpers with no shared state. Each method reads fresh from the Context it is given
 * (display metrics, configuration, preferences, package info, system services) or builds a new
 * Intent, so results follow rotation and configuration changes. Several methods simply delegate to
 * a sibling. The wrapper classes in this package funnel their logging into logException, which
 * writes to the log and then records to Crashlytics.
 */
package com.dratavo.common_uses;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import app.session.UserSessionManager;

/**
 * Shared helpers: screen sizes and density, intents, folders, connectivity and error logging.
 */
public class DensityUtils {

    private static final String TAG = "DensityUtils";

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.625 is 26.25 and returns 26,
     * and 3 dp at density 1.5 is 4.5, which Math.round makes 5.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Read from the display metrics on every call, so width and height swap when the device
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks the size up by name among the framework's dimensions. When no such resource exists,
     * getIdentifier returns 0 and so does this method. The value is the resource's size, not
     * whether a bar is actually shown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Reads the boolean resource whose id BoolIds.isTablet holds, so the answer is whichever
     * qualified value the current configuration selects.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(BoolIds.isTablet);
    }

    /**
     * smallestScreenWidthDp ignores orientation. A device whose shortest side is 411 dp gives
     * false either way; one whose shortest side is 800 dp gives true.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Whether the new design of the dialogs is on: the "is_new_design" debug setting of the
     * "server_url" preferences (see ServerUrlPrefs), on unless switched off.
     */
    public static boolean isNewDesign(Context context) {
        // Read on every call, so a changed setting affects the next dialog without a restart.
        return context.getSharedPreferences("server_url", Context.MODE_PRIVATE).getBoolean("is_new_design", true);
    }

    /**
     * Whether signatures get the stamp: the stored login's signature stamp setting is set, the
     * rule the signature tools apply.
     */
    public static boolean isStampEnabled(Context context) {
        // Any non-zero stored value counts as on, not just 1.
        return UserSessionManager.getInstance(context).getSignatureStamp() != 0;
    }

    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    public static Intent intentFor(Context context, Class<?> cls) {
        return createIntent(context, cls);
    }

    public static Intent createPackageIntent(String packageName) {
        // Only an installed store app handles the market scheme; ExternalAppLauncher falls back to
        // the web page when none can take it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static Intent appSettingsIntent(String packageName) {
        // Opens the system's details screen for the given package, where its permissions and
        // storage can be changed.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    public static Intent createGalleryIntent() {
        // Any app that offers images can answer; the picked image comes back to the caller as a
        // content Uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines, as the single-argument
        // fromHtml did; this overload needs API 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static File getCacheDirectory(Context context) {
        // The internal cache, which the system may clear when storage runs low; getTempDir returns
        // the same folder, so temporary and cached files share it.
        return context.getCacheDir();
    }

    public static File getTempDir(Context context) {
        return context.getCacheDir();
    }

    public static File getDownloadDir(Context context) {
        // App-specific external folder, which needs no storage permission. It returns null when
        // shared storage is unavailable, and its files are removed with the app.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * The folder of the editor's help pages for the device's language, relative to the help
     * pages' folder in the assets (callers put "file:///android_asset/editor_help/" before it).
     */
    public static String getAssetFolder(Context context) {
        // Only the language of the first preferred locale, such as "en" without a region, so every
        // region of one language shares a folder.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getDeviceId(Context context) {
        // Since Android 8, ANDROID_ID differs per signing key and user, and it changes after a
        // factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        try {
            // getLongVersionCode puts versionCodeMajor in the upper 32 bits, and the int cast
            // keeps only the lower versionCode bits.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the error is logged and reported, and 0 stands for an unknown
            // version.
            logException(e);
            return 0;
        }
    }

    public static boolean isDebuggable(Context context) {
        // Reads the manifest's debuggable flag from the running application's info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean shouldReportErrors(Context context) {
        return !isDebuggable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null service and no active network both give false. isConnected is false while a
        // network is still connecting, so only a usable default network counts.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static void logError(Throwable e) {
        // String.valueOf gives the text "null" for an exception without a message; the stack trace
        // follows in the log.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logWarning(Throwable e) {
        // Warnings go to the log only, never to Crashlytics.
        Log.w(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void w(Throwable e) {
        logWarning(e);
    }

    public static void logException(Throwable e) {
        logError(e);
        // Records the throwable as a non-fatal report, after the log line written just above.
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
