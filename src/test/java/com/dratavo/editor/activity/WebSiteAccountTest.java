package com.dratavo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.remote.EditorRemoteRepository;
import app.provider.AppServices;
import com.dratavo.singleform.R;
import com.dratavo.singleform.terms.TermsActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.ViewIds;
import stubserver.StubServer;
import testsupport.EditorOpener;

@RunWith(RobolectricTestRunner.class)
public class WebSiteAccountTest {

    /** A page's account.htm link loads, in place, the account module's location the editor API gives. */
    @Test
    public void accountLinkLoadsTheAccountModule() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the editor's remote repository is a process-wide singleton holding its first context
        Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "account-test-device");
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(app).getImageService().createBlankUser("1040023").blockingGet());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().visible().get();
        RecyclerView list = terms.findViewById(R.id.terms_recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        WebSiteActivity site = Robolectric.buildActivity(WebSiteActivity.class, page).setup().get();
        WebView web = site.findViewById(ViewIds.webView);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.docsapp.example/en/account.htm"));
        String module = StubServer.shared().url + "/files/account";
        EditorOpener.waitFor(() -> module.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(module, shadowOf(web).getLastLoadedUrl());
    }
}
