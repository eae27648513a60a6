/*
 * Runs the new-design home against StubServer.shared(), whose users, usage and projects maps show
 * what the app asked of the server. openHome launches through the splash, waitFor drains the main
 * looper until network-driven UI settles, and texts, find and click walk the view tree by shown
 * text instead of by ids. The tests cover the fetched catalogue and its one-day copy in default
 * shared preferences, and the category and search fragments. They also cover the revision sheet,
 * the terms gate before the first fill, and the fill that makes a guest, a project and a database
 * row before the editor starts. ScreenWalkTest reuses openHome and find.
 */
package com.dratavo.singleform.main_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.singleform.R;
import com.dratavo.singleform.main.SplashScreenActivity;

import android.app.Dialog;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import app.bottommenu.BottomMenuDialogFragment;
import app.editor.project.ProjectInfo;
import app.session.UserSessionManager;
import com.dratavo.database.UsersDatabase;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import stubserver.StubServer;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The new-design home: catalogue, category, search, revision, terms, fill. */
@RunWith(RobolectricTestRunner.class)
public class CatalogHomeTest {

    /** The launcher as the program starts: the splash opens the new home, which is returned running. */
    static MainActivityNewDesign openHome() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash starts the new home for a result, so its intent is taken from the for-result
        // record.
        Intent home = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(MainActivityNewDesign.class.getName(), home.getComponent().getClassName());
        // Building from the splash's intent keeps whatever extras the splash put on it.
        return Robolectric.buildActivity(MainActivityNewDesign.class, home).setup().visible().get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 800 rounds of 25 ms, about 20 seconds, each draining the main looper so posted
        // callbacks run; the closing assert fails the test if the condition never became true.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the shown TextViews under v, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // The walk is depth-first and pre-order, so a view's own text comes before its
        // descendants'. isShown also checks every ancestor, so a hidden group yields no texts even
        // though it is still walked.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> shown(MainActivityNewDesign home) {
        return texts(home.getWindow().getDecorView());
    }

    @Test
    public void launcherShowsTheCatalogueFromTheServer() throws Exception {
        MainActivityNewDesign home = openHome();
        // The category title appears only after the server's response is parsed and rendered, so
        // the screen is read only after waiting for it.
        waitFor(() -> shown(home).contains("Business forms"));
        List<String> texts = shown(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Popular forms", "Categories",
                "Individual tax returns", "Yearly income tax returns", "Business forms")));
        // the popular forms: a horizontal list of the server's three forms
        RecyclerView popular = home.findViewById(R.id.popularFormsRecycler);
        // The adapter holds one row per popular form the server sent, here three.
        assertEquals(3, popular.getAdapter().getItemCount());
        // A category description that only the server's response contains shows that form_catalog
        // now holds the fresh response.
        String stored = PreferenceManager.getDefaultSharedPreferences(home).getString("form_catalog", "");
        assertTrue(stored, stored.contains("Forms for contractors and companies"));
    }

    /** Clicks the nearest clickable ancestor of the shown TextView under root with this text. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs from the matched text to the first ancestor with a click listener, as a tap on a
        // row's label reaches the row. The caller must name a text that lies inside a clickable
        // view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Draining the looper lets the click's fragment transaction or dialog settle before the
        // caller looks it up by tag.
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        // The first match in depth-first order wins, so when two shown views have the same text,
        // the one earlier in the tree is returned.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storedCatalogueServesForADayThenTheServerIsAsked() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A catalogue with a single distinctive category and no forms, so the titles on screen
        // show which source the home used.
        String stored = "{\"forms\":[],\"data\":{\"catalog\":{\"categories\":[{\"id\":\"s\","
                + "\"title\":\"Stored category\",\"description\":\"kept\",\"forms\":[]}]}}}";
        // 23 hours old: inside the one-day window, so the home must render this copy without
        // fetching.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("form_catalog", stored)
                .putLong("versions_last_update", System.currentTimeMillis() - 23 * 3600 * 1000L).commit();
        MainActivityNewDesign fresh = openHome();
        // A single idle is enough because the stored copy renders without waiting on the network.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(fresh).contains("Stored category"));
        assertFalse(shown(fresh).contains("Business forms"));

        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putLong("versions_last_update", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // Built without the launch intent, which shows the freshness check runs in the home
        // itself, not in the splash.
        MainActivityNewDesign outdated = Robolectric.buildActivity(MainActivityNewDesign.class).setup().visible().get();
        waitFor(() -> shown(outdated).contains("Business forms"));
        assertFalse(shown(outdated).contains("Stored category"));
    }

    @Test
    public void categoryListsItsFormsAndSearchFiltersTheCatalogue() throws Exception {
        MainActivityNewDesign home = openHome();
        waitFor(() -> shown(home).contains("Business forms"));
        click(home.getWindow().getDecorView(), "Business forms");
        // Only the fragment's own view is searched, so titles left on the home behind it don't
        // count.
        View category = home.getSupportFragmentManager().findFragmentByTag("CategoryFormFragment").getView();
        waitFor(() -> texts(category).contains("Form W-9"));
        assertTrue(texts(category).containsAll(List.of("Business forms", "Form W-9", "Form 4506-T")));
        // Form 1040 is in another category, so its absence shows that the list is filtered by
        // category.
        assertFalse(texts(category).contains("Form 1040"));

        // the category's search icon opens the search over the whole catalogue
        category.findViewById(R.id.search_icon).performClick();
        ShadowLooper.idleMainLooper();
        View search = home.getSupportFragmentManager().findFragmentByTag("SearchFormFragment").getView();
        TextView query = search.findViewById(R.id.searchQuery);
        // The lowercase query w-9 still finds Form W-9, so the search ignores case.
        query.setText("w-9");
        waitFor(() -> texts(search).contains("Form W-9"));
        assertFalse(texts(search).contains("Form 4506-T"));
        query.setText("no such form");
        ShadowLooper.idleMainLooper();
        // A query with no match hides the list and shows the empty-state container in its place.
        assertTrue(search.findViewById(R.id.noFormsContainer).isShown());
        assertFalse(search.findViewById(R.id.recycler).isShown());
    }

    /** The revision (form id) of each form's second year, as the stub's data file has them. */
    private static final Map<String, Long> SECOND_YEAR = Map.of("Form 1040", 1040024L, "Form W-9", 9024L, "Form 4506-T", 4506023L);

    static View firstPopular(MainActivityNewDesign home) throws Exception {
        RecyclerView popular = home.findViewById(R.id.popularFormsRecycler);
        // Waits until the recycler has laid out at least one row; the list fills only once the
        // catalogue has arrived.
        waitFor(() -> popular != null && popular.getChildCount() > 0);
        return popular.getChildAt(0);
    }

    /**
     * Taps the first popular form and, on its revision sheet, the given row and the confirm
     * button; returns the form's title.
     */
    static String pickRevision(MainActivityNewDesign home, int row) throws Exception {
        View first = firstPopular(home);
        String form = ((TextView) first.findViewById(R.id.title)).getText().toString();
        first.performClick();
        ShadowLooper.idleMainLooper();
        // The revision sheet is a BottomMenuDialogFragment added under the tag TAG, and its rows
        // live in the dialog's window, not the activity's.
        BottomMenuDialogFragment sheet = (BottomMenuDialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG");
        Dialog dialog = sheet.getDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        List<String> years = texts(rows);
        // one row per year, "<year> <form> (<year>)", the first one preselected
        assertEquals(2, years.size());
        for (String year : years) {
            // The backreference \1 makes the year in parentheses equal the leading year: "2024
            // Form W-9 (2024)" matches, "2024 Form W-9 (2023)" doesn't.
            assertTrue(year, year.matches("(\\d{4}) " + Pattern.quote(form) + " \\(\\1\\)"));
        }
        // Before any tap, the marker shows on the first row only.
        assertTrue(rows.getChildAt(0).findViewById(R.id.switchView).isShown());
        assertFalse(rows.getChildAt(1).findViewById(R.id.switchView).isShown());
        // Selecting a row by its text and then confirming makes that year the revision used from
        // here on.
        click(rows, years.get(row));
        dialog.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        return form;
    }

    @Test
    public void termsMustBeAcceptedBeforeTheFirstFill() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A per-test ANDROID_ID is the key the server files the guest under, which keeps this
        // test's user apart from the others in the shared server.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "device-terms");
        StubServer stub = StubServer.shared();
        MainActivityNewDesign home = openHome();
        pickRevision(home, 0);
        View terms = home.getSupportFragmentManager().findFragmentByTag("TermsOfServiceFragment").getView();
        assertEquals(home.getString(StringResourceIds.termsOfServiceUrl), shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        // No guest exists yet: the terms screen comes before the user is created.
        assertFalse(stub.users.containsKey("device-terms"));
        // the accept control shows only once the terms are scrolled to their end
        View accept = terms.findViewById(R.id.layout_action);
        assertFalse(accept.isShown());
        // Scrolling by 10 px is enough here to reveal the accept control.
        terms.findViewById(R.id.web_view).scrollTo(0, 10);
        assertTrue(accept.isShown());
        terms.findViewById(R.id.button_action).performClick();
        ShadowLooper.idleMainLooper();
        // Acceptance is kept under terms_of_service, the flag the fill test presets to skip this
        // screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("terms_of_service", false));
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("TermsOfServiceFragment").isAdded());
        // The guest is created only after acceptance, asynchronously, so the test waits for it.
        waitFor(() -> stub.users.containsKey("device-terms"));
    }

    private static final Map<String, String> FORM_ID = Map.of("Form 1040", "f1040", "Form W-9", "w9", "Form 4506-T", "f4506t");

    @Test
    public void fillingMakesAGuestCachesTheProjectAndOpensTheEditor() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // With terms_of_service already true, confirming the revision goes straight to the fill,
        // without the terms screen.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("terms_of_service", true).commit();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "device-fill");
        StubServer stub = StubServer.shared();
        MainActivityNewDesign home = openHome();
        String first = ((TextView) firstPopular(home).findViewById(R.id.title)).getText().toString();
        // A baseline for the form about to be picked makes the later check a +1 delta, which holds
        // even if other tests used the shared server.
        int usedBefore = stub.usage.getOrDefault(FORM_ID.get(first), 0);
        // Row 1 is the second year, whose form id SECOND_YEAR holds for the project check below.
        String form = pickRevision(home, 1);
        // the guest user the server made is the stored login, and the form's use was counted
        waitFor(() -> stub.usage.getOrDefault(FORM_ID.get(form), 0) == usedBefore + 1);
        Map<String, String> guest = stub.users.get("device-fill");
        // The login the session manager keeps must carry the token the server issued to the guest.
        assertEquals(guest.get("token"), UserSessionManager.getInstance(ctx).getLoginResponse().token);

        ShadowActivity shadow = shadowOf(home);
        // The editor starts only after the server calls finish; peek leaves the record in place
        // for the read below.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        // the editor, with the extras the home passes: the project, its user, the output file
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Intent editor = started.intent;
        // The project id is the first element of the EXTRA_UID string array.
        String projectId = editor.getStringArrayExtra(Intent.EXTRA_UID)[0];
        assertEquals(200, started.requestCode);
        assertEquals(SingleFormEditorActivity.class.getName(), editor.getComponent().getClassName());
        // the project the server made is on the chosen revision
        assertEquals(SECOND_YEAR.get(form), stub.projects.get(projectId));
        assertEquals(guest.get("userId"), editor.getStringExtra(EditorActivityV2.CLIENT_ID_KEY));
        assertTrue(editor.getStringExtra("fileName").matches("(\\d{4}) " + Pattern.quote(form) + " \\(\\1\\)"));
        assertEquals(Intent.ACTION_VIEW, editor.getAction());
        // The editor is opened with ACTION_VIEW on a file whose last path segment is .tmp_rt.pdf.
        assertEquals(".tmp_rt.pdf", editor.getData().getLastPathSegment());

        // the project is cached in the Room database for offline use
        ProjectInfo cached = UsersDatabase.getInstance(ctx).getUsersDao().loadDocument(guest.get("userId"), projectId)
                .subscribeOn(Schedulers.io()).blockingGet();
        // blockingGet on the io scheduler waits for the Room query; the row must belong to the
        // guest and point at a file that isn't empty.
        assertEquals(projectId, cached.getProjectId());
        assertEquals(guest.get("userId"), cached.getUserId());
        assertTrue(cached.getFileUri(), new java.io.File(cached.getFileUri()).length() > 0);
    }

    @Test
    public void aFormWithOneRevisionSkipsTheSheetAndOneWithNoneIsRefused() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // One form with a single revision and one with none, under a fresh timestamp, so the home
        // renders this copy without fetching.
        String stored = "{\"forms\":[{\"title\":\"Only W-9\",\"revisions\":[{\"title\":\"Form W-9 (2024)\",\"formId\":9024,\"year\":2024}]},"
                + "{\"title\":\"No years\",\"revisions\":[]}],\"data\":{\"catalog\":{\"categories\":[]}}}";
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("form_catalog", stored)
                .putLong("versions_last_update", System.currentTimeMillis()).commit();
        MainActivityNewDesign home = openHome();
        ShadowLooper.idleMainLooper();
        click(home.getWindow().getDecorView(), "No years");
        // An empty revision list is refused with a toast, and no sheet is added.
        assertEquals("Revisions are empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("TAG"));

        click(home.getWindow().getDecorView(), "Only W-9");
        // With only one revision the sheet is skipped, and since the terms aren't accepted in this
        // test, the terms screen opens at once.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("TAG"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("TermsOfServiceFragment").isAdded());
    }
}
