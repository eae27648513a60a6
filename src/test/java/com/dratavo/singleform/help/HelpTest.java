/*
 * Tests three help screens. SimpleWebViewActivity's support button opens HelpActivity for a result
 * with the form's name. HelpActivity shows a dialog whose list loads each topic into the dialog's
 * own web view. HelpActivityPort has no web view and starts SimpleWebViewActivity for a topic.
 * EditorHelpActivityPort loads a help page from the app's assets. Views and strings are reached
 * through the IdRes, StringIds and ViewIds constants, and each topic is a pair of strings: the row
 * title and the address it loads.
 */
package com.dratavo.singleform.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavo.editor.activity.EditorHelpActivityPort;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import app.core.IdRes;
import app.core.StringIds;
import app.resources.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * A help page's support button opens help again through the application, with the form's name;
     * the help dialog loads each topic, its own address, in place.
     */
    @Test
    public void helpOpensThroughTheApplicationAndLoadsTopicsInPlace() {
        // about:blank keeps the page from loading anything real; fileName is the form name help
        // must receive.
        Intent page = new Intent().putExtra("url_key", "about:blank").putExtra("fileName", "Form W-9");
        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, page).setup().get();
        // support ignores its view argument here, so null is passed.
        web.support(null);

        ShadowActivity.IntentForResult opened = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(HelpActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The help screen is started for a result with request code 167.
        assertEquals(167, opened.requestCode);
        assertEquals("Form W-9", opened.intent.getStringExtra("fileName"));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, opened.intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title is formatted from StringIds.j with " W-9", the part of the file name
        // after "Form".
        assertEquals(help.getString(StringIds.j, " W-9"), ((TextView) dialog.findViewById(ViewIds.C2)).getText().toString());
        ListView list = dialog.findViewById(ViewIds.c3);
        // The list holds four topics, and the loop below walks all of them.
        assertEquals(4, list.getAdapter().getCount());

        // each row, under its topic's title, tapped loads its topic's own address, in place
        WebView webView = dialog.findViewById(IdRes.l0);
        // Each pair is a topic's title string and its address string, in list order.
        int[][] topics = {{StringIds.h, StringIds.i}, {StringIds.n, StringIds.o}, {StringIds.a, StringIds.b}, {StringIds.u, StringIds.v}};
        Set<String> loaded = new HashSet<>();
        for (int row = 0; row < 4; row++) {
            assertEquals(help.getString(topics[row][0]), ((TextView) list.getChildAt(row).findViewById(ViewIds.J4)).getText().toString());
            // Position and id are both the row index.
            list.performItemClick(list.getChildAt(row), row, row);
            // Runs the main looper so the click's load reaches the web view.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(help.getString(topics[row][1]), shadowOf(webView).getLastLoadedUrl());
            // Set.add returns false for a repeat, so every row must load a different address.
            assertTrue(loaded.add(shadowOf(webView).getLastLoadedUrl()));
            // selectedIndex follows the row last tapped.
            assertEquals(row, help.selectedIndex);
        }

        // The dialog can't be cancelled: Back closes the whole help screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
    }

    /** The portrait help has no web view: a topic opens in SimpleWebViewActivity, which loads it. */
    @Test
    public void portraitHelpOpensTopicsInTheirOwnPage() {
        Intent intent = new Intent().putExtra("fileName", "Form 1040");
        HelpActivityPort help = Robolectric.buildActivity(HelpActivityPort.class, intent).setup().get();
        ListView list = help.findViewById(ViewIds.c3);
        // No row view exists without layout, so null is passed; position 2 is the third topic,
        // whose address is StringIds.b.
        list.performItemClick(null, 2, 2);

        Intent topic = shadowOf(help).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(help.getString(StringIds.b), topic.getStringExtra("url_key"));
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, topic).setup().get();
        // The page activity loads the address it got in url_key.
        assertEquals(help.getString(StringIds.b),
                shadowOf((WebView) page.findViewById(ViewIds.R5)).getLastLoadedUrl());
    }

    /** The editor's help shows its asset page, the fillable one when the form has fillable fields. */
    @Test
    public void editorHelpLoadsItsAssetPage() throws Exception {
        Intent intent = new Intent()
                .putExtra("client_id_key", "client")
                .putExtra("project_id_key", "7")
                .putExtra("fillable_help_key", true);
        EditorHelpActivityPort help = Robolectric.buildActivity(EditorHelpActivityPort.class, intent).setup().get();
        // With fillable_help_key true, the fillable page is loaded.
        String url = shadowOf((WebView) help.findViewById(res.ViewIds.helpWebView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/editor_help/en/editor-help-v2-pdf-filler.html", url);
        // Removing the asset URL prefix gives the path that AssetManager opens, which proves the
        // page is in the APK's assets.
        try (InputStream page = help.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertNotNull(page);
        }

        // The help button finishes the help screen.
        help.findViewById(res.ViewIds.helpButton).performClick();
        assertTrue(help.isFinishing());
    }
}
