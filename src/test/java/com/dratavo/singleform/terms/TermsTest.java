/*
 * Drives the terms flow end to end under Robolectric: the home's terms control, the list of three
 * items, the terms web page, the data-deletion screen and its privacy link. Robolectric records
 * the activities a click starts instead of running them, so each click is followed by reading the
 * recorded intent and checking its target and extras. Where the next screen must be inspected, the
 * test builds that activity from the recorded intent. The titles array read from resources is the
 * one expectation for the row labels, the web page titles and the deletion screen's toolbar title.
 */
package com.dratavo.singleform.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.singleform.R;
import com.dratavo.singleform.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.DrawableRes;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    /**
     * The home's terms link lists the three items; a page item opens its web page with its title and
     * the back icon; "how to delete" opens the data-deletion text, whose Privacy Policy link opens
     * that page.
     */
    @Test
    public void homeTermsLinkOpensTheListTheWebPagesAndTheDeletionText() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                DensityUtils.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class))
                .setup().get();
        home.findViewById(R.id.terms).performClick();
        // Reading the recorded intent consumes it, so each later read sees only what the following
        // click started.
        Intent termsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), termsIntent.getComponent().getClassName());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, termsIntent).setup().visible().get();
        RecyclerView list = terms.findViewById(R.id.terms_recyclerview);
        // Runs the tasks still queued on the main looper so the list's rows are in place before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts only the rows that are laid out, so this also requires all three
        // rows to fit on screen.
        assertEquals(3, list.getChildCount());
        String[] titles = {terms.getString(base.StringIds.termsTitle),
                terms.getString(StringResourceIds.privacyPolicyTitle), terms.getString(StringResourceIds.deleteDataTitle)};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.termsItemTitle)).getText().toString());
        }

        list.getChildAt(0).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(WebSiteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(terms.getString(StringResourceIds.termsOfServiceUrl), page.getStringExtra("page_url"));
        assertEquals(titles[0], page.getStringExtra("ab_title"));
        assertEquals(DrawableRes.backIcon, page.getIntExtra("ab_icon", 0));
        // The default passed here is true, so the extra must be present and false for this to
        // pass.
        assertFalse(page.getBooleanExtra("local_storage_enabled_key", true));

        // Row 1 is never tapped; its title is checked later, as the title the privacy link sends.
        list.getChildAt(2).performClick();
        Intent deleteIntent = shadowOf(terms).getNextStartedActivity();
        assertEquals(DeleteDataActivity.class.getName(), deleteIntent.getComponent().getClassName());
        DeleteDataActivity delete = Robolectric.buildActivity(DeleteDataActivity.class, deleteIntent).setup().get();
        View bar = delete.getSupportActionBar().getCustomView();
        assertEquals(titles[2], ((TextView) bar.findViewById(ui.ViewIds.toolbarTitle)).getText().toString());
        TextView text = delete.findViewById(R.id.terms_textview);
        Spanned spanned = (Spanned) text.getText();
        // There must be exactly one link in the whole text, and it must cover exactly the words
        // Privacy Policy.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Privacy Policy", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent privacy = shadowOf(delete).getNextStartedActivity();
        assertEquals(delete.getString(StringResourceIds.privacyPolicyUrl), privacy.getStringExtra("page_url"));
        assertEquals(titles[1], privacy.getStringExtra("ab_title"));
        // The back control in the custom toolbar must finish the deletion screen.
        bar.findViewById(ui.ViewIds.toolbarBack).performClick();
        assertTrue(delete.isFinishing());

        terms.findViewById(R.id.close).performClick();
        assertTrue(terms.isFinishing());
    }
}
