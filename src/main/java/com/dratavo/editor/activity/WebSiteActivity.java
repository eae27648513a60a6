/*
 * Hosts a WebView that loads a page named by the launching intent and routes the page's
 * navigations back into the app. createIntentWithOptions packs the page URL, title, navigation
 * icon and a DOM-storage flag as extras, which onCreate reads to set up the custom action bar and
 * the WebView. The WebViewClient checks each link against ordered rules and either loads it in the
 * page, opens a dialog, starts a mail app, or finishes with a result carrying a form identifier.
 * The ChromeClient shows pop-up windows as nested WebViews and starts image pickers, whose pending
 * callback onActivityResult completes later.
 */
package com.dratavo.editor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dratavo.common_uses.BoolIds;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.ServerConfig;
import com.dratavo.common_uses.StringResourceIds;

import correction.CorrectableTool;

import dialogs.ChartDialogFragment;

import java.util.HashMap;

import app.editor.remote.EditorRemoteRepository;

import res.LayoutIds;
import res.ViewIds;

public class WebSiteActivity extends AppCompatActivity {

    /**
     * Built once from ServerConfig when the class loads; URLs that start with it are parsed for a
     * uid between the last slash and ".htm".
     */
    private static final String PROJECT_URL_PREFIX = ServerConfig.scheme + "://" + ServerConfig.host + "/en/project/";
    protected String title;
    private final int fallbackValue = -6;
    private CorrectableTool sessionTracker = new CorrectableTool();
    /**
     * Holds at most one pending chooser callback. onShowFileChooser sets it, and onActivityResult
     * delivers the result and clears it; the raw type lets it take a Uri[] for request 1111 and a
     * single Uri for 2222.
     */
    private ValueCallback filePathCallback;
    private WebView webView;
    /**
     * -1 keeps the icon from the action bar layout.
     */
    private int navIconRes = -1;

    /**
     * Uses no custom icon (-1) and leaves DOM storage off.
     */
    public static Intent createIntent(Context context, String assetPath, String title) {
        return createIntentWithOptions(context, assetPath, title, -1, false);
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static Intent createIntentWithOptions(Context context, String assetPath, String title, int iconResId, boolean useLocalData) {
        Intent intent = DensityUtils.createIntent(context, WebSiteActivity.class);
        intent.putExtra("page_url", assetPath);
        intent.putExtra("ab_title", title);
        intent.putExtra("ab_icon", iconResId);
        intent.putExtra("local_storage_enabled_key", useLocalData);
        return intent;
    }

    /**
     * Matches the fragment anywhere in the URL, including in the query string.
     */
    private boolean isFormUrl(String url) {
        return url.contains("flash/data/up.php");
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Returns false so the WebView still handles every touch itself.
     */
    private static boolean onWebTouch(View v, MotionEvent event) {
        ((WebView) v).getHitTestResult();
        return false;
    }

    /**
     * The uid goes into the original intent as a one-element array; -1 is Activity.RESULT_OK.
     */
    private void finishWithFormUid(String uid) {
        Intent intent = getIntent();
        intent.putExtra("android.intent.extra.UID", new String[]{uid});
        setResult(-1, intent);
        finish();
    }

    private void showDialogFragment(String dialogData) {
        ChartDialogFragment.show(this, getSupportFragmentManager(), dialogData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1111 is the request code used by onShowFileChooser; parseResult gives null when the
        // picker is cancelled.
        if (requestCode == 1111) {
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        } else if (requestCode == 2222) {
            if (filePathCallback == null) {
                return;
            }
            // Request 2222 answers with a single Uri, which is null unless the result is OK and
            // carries data.
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    /**
     * Display option 16 is ActionBar.DISPLAY_SHOW_CUSTOM and replaces all other flags, so only the
     * custom view is shown. title and navIconRes must be set before this runs.
     */
    public void setupToolbar() {
        ActionBar bar = getSupportActionBar();
        if (bar == null) return;
        bar.setDisplayOptions(16);
        bar.setCustomView(LayoutIds.webSiteActionBar);
        bar.getCustomView().findViewById(ViewIds.navigationButton).setOnClickListener(this::onNavigationClick);
        // Clearing the toolbar padding and insets lets the custom view span the full width.
        Toolbar parent = (Toolbar) bar.getCustomView().getParent();
        if (parent != null) {
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
        }
        if (!TextUtils.isEmpty(title))
            ((TextView) bar.getCustomView().findViewById(ViewIds.actionBarTitle)).setText(title);

        if (navIconRes != -1)
            ((ImageButton) bar.getCustomView().findViewById(ViewIds.navigationButton)).setImageResource(navIconRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Extracting values from intent
        String assetPath = "";
        if (intent.hasExtra("page_url")) {
            assetPath = intent.getStringExtra("page_url");
        }
        if (intent.hasExtra("ab_title")) {
            this.title = intent.getStringExtra("ab_title");

            // When launched from the launcher on top of an existing task, this copy closes instead
            // of stacking; the check runs only when a title extra is present.
            if (!this.isTaskRoot()
                    && intent.hasCategory("android.intent.category.LAUNCHER")
                    && "android.intent.action.MAIN".equals(intent.getAction())) {
                this.finish();
                return;
            }
        }
        if (intent.hasExtra("ab_icon"))
            navIconRes = intent.getIntExtra("ab_icon", -1);

        // The layout must be set before setupToolbar and findViewById can find their views.
        setContentView(LayoutIds.webSite);
        setupToolbar();

        // Setup WebView
        webView = findViewById(ViewIds.webView);

        WebSettings webSettings = webView.getSettings();
        // Appends a marker and the device class to the stock user agent, for example
        // "..._docsapp_android_tab" when the isTablet resource is true.
        String origUA = webSettings.getUserAgentString();
        String device = (this.getResources().getBoolean(BoolIds.isTablet)) ? "tab" : "phone";
        String newUA = origUA + "_docsapp_android_" + device;
        webSettings.setUserAgentString(newUA);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // DOM storage follows the intent flag and is off when the extra is absent.
        webSettings.setDomStorageEnabled(intent.getBooleanExtra("local_storage_enabled_key", false));

        webView.setWebChromeClient(new ChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // Receives the value emitted by uploadUrl and finishes with it as the form uid.
            private void handleFill(String link) {
                WebSiteActivity.this.finishWithFormUid(link);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Authentication requests are left unanswered
            }

            // Rules are checked in order and the first match wins; true means the app handled the
            // link, and false lets the WebView load it unchanged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Chart URLs are shown in a ChartDialogFragment instead of being navigated to.
                if (url.contains("chart.googleapis.com")) {
                    showDialogFragment(url);
                    return true;
                }
                if (url.contains("ios.docsapp.example")) {
                    return false;
                }
                // Only the exact site root, trailing slash included, ends the screen with result
                // code 2223.
                if ((ServerConfig.scheme + "://" + ServerConfig.host + "/").equals(url)) {
                    setResult(2223);
                    finish();
                    return true;
                }
                if (url.startsWith(PROJECT_URL_PREFIX)) {
                    try {
                        // For example "…/en/project/12345.htm" gives "12345". A missing ".htm"
                        // makes indexOf return -1 and substring throw; the error is logged and
                        // true is still returned, so nothing loads.
                        String uid = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".htm"));
                        Intent intent = getIntent();
                        intent.putExtra("android.intent.extra.UID", new String[]{uid});
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (NumberFormatException | IndexOutOfBoundsException nfe) {
                        DensityUtils.logException(nfe);
                    }
                    return true;
                }
                // The upload runs asynchronously, so the screen finishes only when it emits; on
                // error the failure is logged and the page stays.
                if (url.startsWith("docsapp://fill?url=")) {
                    String link = url.substring("docsapp://fill?url=".length());
                    EditorRemoteRepository.getInstance(WebSiteActivity.this)
                            .uploadUrl(link, -20L)
                            .subscribe(this::handleFill, DensityUtils::logException);
                    return true;
                }
                if (url.startsWith("docsapp://fill?id=")) {
                    String uid = url.substring("docsapp://fill?id=".length());
                    // An empty id is consumed without finishing, so the tap does nothing.
                    if (!TextUtils.isEmpty(uid)) {
                        finishWithFormUid(uid);
                    }
                    return true;
                }
                if (url.endsWith("account.htm")) {
                    // The module URL emitted for "account" is loaded without the Dratavo-App
                    // header.
                    EditorRemoteRepository.getInstance(WebSiteActivity.this)
                            .fetchModule("account")
                            .subscribe(webView::loadUrl, DensityUtils::logException);
                    return true;
                } else if (url.contains("/forms.htm") || url.contains("/forms/")) {
                    // Form pages close the screen without setting a result.
                    finish();
                    return true;
                } else if (url.contains("payment/success")) {
                    return false;
                } else if (url.contains("payment.htm")) {
                    return false;
                } else if (url.endsWith("referral_program")) {
                    return false;
                } else if (url.equals("https://www.docsapp.example/en/link_to_fill/intermediate.htm")) {
                    return true;
                } else if (isFormUrl(url)) {
                    String key = "=";
                    // The uid is everything after the last '=', for example
                    // "…/flash/data/up.php?id=77" gives "77"; with no '=' the whole URL is used.
                    // It is stored as a plain string under "form_uri", not as an array.
                    String uid = url.substring(url.lastIndexOf(key) + 1);
                    Intent intent = getIntent();
                    intent.putExtra("form_uri", uid);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse(url));

                    try {
                        // Check whether there is activity can be started from provided intent
                        ActivityInfo activityInfo = i.resolveActivityInfo(getPackageManager(), i.getFlags());
                        if (activityInfo != null && activityInfo.exported) {
                            startActivity(i);
                        } else {
                            Toast.makeText(WebSiteActivity.this, StringResourceIds.noEmailApp, Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebSiteActivity.this, StringResourceIds.noEmailApp, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    // Every other link is reloaded with the Dratavo-App header, and true cancels
                    // the WebView's own header-less load.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Dratavo-App", "true");
                    webView.loadUrl(url, headers);
                    return true;
                }
            }
        });
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are cleared before the first load, so each screen starts without cookies.
        cookieManager.removeAllCookie();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Dratavo-App", "true");
        // The first page carries the same header that in-page navigation adds.
        webView.loadUrl(assetPath, headers);
        webView.setOnTouchListener(WebSiteActivity::onWebTouch);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the screen only when there is no
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean isDialog,
                                      boolean isUserGesture,
                                      Message resultMsg) {
            // Each pop-up gets its own WebView laid over the main one; it loads links itself,
            // without the main URL rules or header.
            final WebView nestedWebView = new WebView(WebSiteActivity.this);

            WebSettings mNewWebSettings = nestedWebView.getSettings();
            mNewWebSettings.setJavaScriptEnabled(true);
            mNewWebSettings.setPluginState(WebSettings.PluginState.ON);
            mNewWebSettings.setSupportMultipleWindows(false);
            mNewWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.addView(nestedWebView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            // The new view must be set on the transport before sendToTarget, which hands it to the
            // page that asked for the window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(nestedWebView);
            resultMsg.sendToTarget();

            nestedWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
            nestedWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    // When the page closes the pop-up, its view is taken off the main WebView.
                    webView.removeView(window);
                }
            });
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // A request that is still pending is answered with null first, so it is not left
            // unanswered when the new callback replaces it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            filePathCallback = valueCallback;
            Intent intent = fileChooserParams.createIntent();
            // Only images can be picked, whatever types the page accepts.
            intent.setType("image/*");
            try {
                startActivityForResult(intent, 1111);
            } catch (ActivityNotFoundException e) {
                // With no picker app, the callback is dropped and false is returned, so the app
                // does not answer this request.
                filePathCallback = null;
                Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }
}
