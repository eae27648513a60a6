/*
 * Robolectric tests of the in-app web page opened from the terms list: its bar, its load settings,
 * and how its web view client routes links. Each test opens the page through openFromTerms, so the
 * page gets exactly the extras the list's first item sends. The tests then call
 * shouldOverrideUrlLoading, or the chrome client, directly on the shadowed web view. Links that
 * reach the stub server need a guest user first, which signIn sets up. Those answers arrive on
 * other threads, so the tests poll, sleeping and idling the main looper, until the page finishes
 * or loads.
 */
package com.dratavo.editor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.singleform.R;
import com.dratavo.singleform.terms.TermsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.editor.remote.EditorRemoteRepository;
import app.provider.AppServices;
import res.ViewIds;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebSiteTest {

    /** Opens the page with the extras the terms list passes (the first item). */
    private static WebSiteActivity openFromTerms() {
        // setup and visible bring the terms screen to resumed and attached, so its list can lay
        // out.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().visible().get();
        RecyclerView list = terms.findViewById(R.id.terms_recyclerview);
        // Idling the main looper lets the list bind and place its rows before the first one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // The click only records the started intent; the page is then built from that intent by
        // hand.
        Intent page = shadowOf(terms).getNextStartedActivity();
        return Robolectric.buildActivity(WebSiteActivity.class, page).setup().get();
    }

    private static WebView webView(Activity site) {
        return site.findViewById(ViewIds.webView);
    }

    /** A guest user of the forms server, as the home's fill makes one; the editor API's calls carry its headers. */
    private static void signIn(String device) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the editor's remote repository is a process-wide singleton holding its first context
        Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton through reflection makes the next getInstance build it anew. Each
        // sign-in then starts from this context and user rather than from ones left by an earlier
        // test.
        instance.set(null, null);
        // createBlankUser sends the device's ANDROID_ID, so a new value gives a new guest user.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // The blank user's login is stored so that later editor API calls carry its headers;
        // blockingGet waits for the server's answer.
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(app).getImageService().createBlankUser("1040023").blockingGet());
    }

    /** The page from the terms list: its title and back icon in the bar, the page loaded as the app, links opening in place. */
    @Test
    public void termsPageShowsItsTitleAndLoadsAsTheApp() {
        WebSiteActivity site = openFromTerms();
        Intent intent = site.getIntent();
        TextView title = site.getSupportActionBar().getCustomView().findViewById(ViewIds.actionBarTitle);
        // The bar's title and back icon are whatever the terms list put in the ab_title and
        // ab_icon extras.
        assertEquals(intent.getStringExtra("ab_title"), title.getText().toString());
        assertEquals(intent.getIntExtra("ab_icon", 0), shadowOf(((android.widget.ImageButton) site.getSupportActionBar()
                .getCustomView().findViewById(ViewIds.navigationButton)).getDrawable()).getCreatedFromResId());

        WebView web = webView(site);
        assertEquals(site.getString(StringResourceIds.termsOfServiceUrl), shadowOf(web).getLastLoadedUrl());
        // Each load carries the one extra header that marks the request as coming from the app.
        assertEquals(Map.of("Dratavo-App", "true"), shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(web.getSettings().getUserAgentString().endsWith("_docsapp_android_phone"));
        // DOM storage stays off for these pages.
        assertEquals(false, web.getSettings().getDomStorageEnabled());

        String next = "https://www.docsapp.example/privacy-policy";
        // An ordinary https link is taken in place. The client returns true and loads the link
        // itself, with the same header, instead of letting the web view navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertEquals(Map.of("Dratavo-App", "true"), shadowOf(web).getLastAdditionalHttpHeaders());

        site.getSupportActionBar().getCustomView().findViewById(ViewIds.navigationButton).performClick();
        // The bar's navigation button closes the page.
        assertTrue(site.isFinishing());
    }

    /**
     * A page's fill links hand a form back to the opener as EXTRA_UID and close: docsapp://fill?id=
     * by its id, docsapp://fill?url= by the id the editor API gives the uploaded URL (the guest user's
     * auth headers, folder -20).
     */
    @Test
    public void fillLinksHandTheFormBack() throws Exception {
        WebSiteActivity site = openFromTerms();
        WebView web = webView(site);
        // An id link hands the id straight back as the one-element EXTRA_UID and finishes the
        // page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "docsapp://fill?id=123abc"));
        assertTrue(site.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(site).getResultCode());
        assertArrayEquals(new String[] {"123abc"}, shadowOf(site).getResultIntent().getStringArrayExtra(Intent.EXTRA_UID));

        // The url form needs the editor API, so a guest user is signed in and the page is opened
        // again.
        signIn("website-test-device");
        site = openFromTerms();
        web = webView(site);
        String form = "https://forms.example.org/w9.pdf";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "docsapp://fill?url=" + form));
        // The upload is answered on another thread. The loop runs up to 200 rounds of 25 ms, about
        // five seconds, and each round idles the main looper so the result can be posted and the
        // page finished.
        for (int i = 0; i < 200 && !site.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(site.isFinishing());
        String id = shadowOf(site).getResultIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        // The stub records each upload under the id it returned, so the id handed back must point
        // at this URL in folder -20.
        assertEquals(Map.of("url", form, "folderId", "-20"), StubServer.shared().gallery.uploads.get(id));
    }

    /** A link to a project of the site without the page suffix is taken in place: the page stays open, handing nothing back. */
    @Test
    public void projectLinkWithoutThePageSuffixKeepsThePageOpen() {
        WebSiteActivity site = openFromTerms();
        WebView web = webView(site);
        // Without the page suffix the project link is not a fill, so no result is set.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.docsapp.example/en/project/123abc"));
        assertFalse(site.isFinishing());
        // RESULT_CANCELED and a null result intent are what an activity holds when setResult was
        // never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(site).getResultCode());
        assertNull(shadowOf(site).getResultIntent());
    }

    /** A page's account.htm link loads, in place, the account module's location the editor API gives. */
    @Test
    public void accountLinkLoadsTheAccountModule() throws Exception {
        signIn("account-test-device");
        WebSiteActivity site = openFromTerms();
        WebView web = webView(site);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.docsapp.example/en/account.htm"));
        // The module's location is built from the stub server's base URL, not from the link.
        String module = StubServer.shared().url + "/files/account";
        // Polls in the same way until the web view's last load is that location.
        for (int i = 0; i < 200 && !module.equals(shadowOf(web).getLastLoadedUrl()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(module, shadowOf(web).getLastLoadedUrl());
    }

    /** mailto: goes to an email app when one is there, else a toast says there is none. */
    @Test
    public void mailtoOpensTheEmailAppOrSaysThereIsNone() {
        WebSiteActivity site = openFromTerms();
        WebView web = webView(site);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@docsapp.example"));
        // With no activity to take the send intent, nothing starts and a toast says there is no
        // email app.
        assertNull(shadowOf(site).getNextStartedActivity());
        assertEquals(site.getString(StringResourceIds.noEmailApp), ShadowToast.getTextOfLatestToast());

        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@docsapp.example"));
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        mail.activityInfo.exported = true;
        // Registering an exported compose activity for exactly this SENDTO intent makes the intent
        // resolvable on the second try.
        shadowOf(site.getPackageManager()).addResolveInfoForIntent(sendTo, mail);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@docsapp.example"));
        Intent started = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals(Uri.parse("mailto:help@docsapp.example"), started.getData());
    }

    /** A page's file input opens a chooser of images; the picked file goes back to the page. */
    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileChooserHandsThePickedImageToThePage() {
        WebSiteActivity site = openFromTerms();
        WebView web = webView(site);
        List<Uri[]> received = new ArrayList<>();
        // The callback collects each array the page would receive, so the test can count the
        // calls.
        ValueCallback<Uri[]> callback = received::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE); }
        };
        // onShowFileChooser returns true, taking over the chooser, and starts it for a result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, params));
        ShadowActivity.IntentForResult chooser = shadowOf(site).getNextStartedActivityForResult();
        // receiveResult below finds this request through the intent, so the result reaches the
        // page's handler under request code 1111.
        assertEquals(1111, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked Uri passes through the shadow's parseResult, so the callback gets it once, as
        // a one-element array.
        shadowOf(site).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[] {picked}, received.get(0));
    }
}
