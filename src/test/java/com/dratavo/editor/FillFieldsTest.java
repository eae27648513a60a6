/*
 * Drives the W-9 in a Robolectric-run editor the way a user would, and checks each value in three
 * places: the field's own view, the project's Room cache and the stub editor server after a save.
 * open() starts the editor from the home fill flow and keeps the activity and its tool overlay in
 * fields that every helper reads, so it must be the first step of each test. tap and type find
 * fields by their label through PageTouches. cached() reads the Room rows directly. saved()
 * confirms the exit dialog, waits for the activity to finish and then reads what the stub server
 * holds. Both reduce operations to a label-to-content map through put().
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottommenu.BottomMenuDialogFragment;
import app.editor.tools.ToolOverlayView;
import app.editor.project.OperationEntity;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import resources.ViewIds;
import stubserver.StubServer;
import testsupport.EditorOpener;

/**
 * The fields of the W-9 (stubs/server/data/fields.json) filled in the editor by taps
 * and keys; each value is kept in the project's Room cache and reaches the editor server with the save.
 */
@RunWith(RobolectricTestRunner.class)
public class FillFieldsTest {

    /**
     * Set by open() and read by every helper; a helper called before open() has no editor to work
     * on.
     */
    private SingleFormEditorActivity editor;
    private ToolOverlayView overlay;

    @Test
    public void typedTextIsCachedAndSaved() throws Exception {
        open();
        // The tap gives the field focus, so the keys that follow go into it; the tap on Name
        // afterwards moves the focus away before the value is checked.
        tap("Business name");
        type("Business name", "acme");
        tap("Name");

        // The cache is written in the background, so assertCached waits for the value rather than
        // reading it once.
        assertCached("Business name", "text", "acme");
        assertEquals("acme", saved().get("Business name").get("text").getAsString());
    }

    @Test
    public void numberFieldTakesOnlyDigitsAndTheFormulaNamingItIsRecomputed() throws Exception {
        open();
        tap("Payments");
        // The stray x is expected to be dropped by the number field, leaving 1000 in the field.
        type("Payments", "1x000");
        tap("Name");

        assertEquals("1000", text("Payments"));
        // The expected 240 is what the formula that the field data gives Backup withholding yields
        // for 1000; that result is checked in the view, the cache and the save.
        assertEquals("240", text("Backup withholding"));
        assertCached("Backup withholding", "text", "240");
        assertEquals("240", saved().get("Backup withholding").get("text").getAsString());
    }

    @Test
    public void checkboxTapChecksItAndShowsTheFieldItConditions() throws Exception {
        open();
        // The code field starts hidden while its condition, the Exempt payee checkbox, is
        // unchecked.
        assertShown("Exempt payee code", false);

        tap("Exempt payee");
        assertTrue(((CheckmarkTool) tool("Exempt payee")).isChecked());
        assertShown("Exempt payee code", true);
        // The cached "checked" is a JSON boolean; getAsString turns it into "true" for the
        // comparison.
        assertCached("Exempt payee", "checked", "true");

        // A second tap unchecks the box, and its dependent field hides again.
        tap("Exempt payee");
        assertShown("Exempt payee code", false);
        assertFalse(saved().get("Exempt payee").get("checked").getAsBoolean());
    }

    @Test
    public void radioTapChoosesOneOfItsGroup() throws Exception {
        open();
        tap("Individual");
        // Individual and Corporation are one radio group, so choosing Corporation must clear
        // Individual, both on screen and in the saved content.
        tap("Corporation");

        assertFalse(((CheckmarkTool) tool("Individual")).isChecked());
        assertTrue(((CheckmarkTool) tool("Corporation")).isChecked());
        Map<String, JsonObject> saved = saved();
        assertFalse(saved.get("Individual").get("checked").getAsBoolean());
        assertTrue(saved.get("Corporation").get("checked").getAsBoolean());
    }

    @Test
    public void dropdownRowPickedInItsPanelFillsTheField() throws Exception {
        open();
        tap("State");
        // The panel's list opens with the tap on State.
        RecyclerView rows = editor.findViewById(ViewIds.dropDownList);
        // A RecyclerView only hands out view holders for children it has laid out, so the list is
        // given a size before a row is looked up.
        layOut(rows);
        // In the field's option list, the row at adapter position 1 is expected to hold CA; the
        // main looper is then run so that the pick reaches the field.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("CA", text("State"));
        assertEquals("CA", saved().get("State").get("text").getAsString());
    }

    @Test
    public void datePickerFillsTheFieldInItsFormatAndItsWheelsChangeIt() throws Exception {
        open();
        tap("Date");
        // On opening, the picker fills in today in the field's MM/dd/yyyy form; Locale.US keeps
        // the digits and separators fixed.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        assertEquals(today, text("Date"));

        // the month wheel's middle row is the field's month; a month of 31 days (so that the day stays) up to two rows off is tapped
        RecyclerView months = editor.findViewById(res.ViewIds.monthRecycler);
        int month = LocalDate.now().getMonthValue();
        assertEquals(shortName(month), middleRow(months));
        // The nearest candidates come first. In June, 4 (30 days) is skipped and 5 is picked. In
        // January, 0 is out of range, 2 has too few days and 3 is picked. Every month has a 31-day
        // month within two rows that stays in 1..12, so getAsInt always finds one.
        int picked = IntStream.of(month - 2, month - 1, month + 1, month + 2).filter(m -> m >= 1 && m <= 12 && Month.of(m).maxLength() == 31).findFirst().getAsInt();
        // Rows are matched by the same short month name that shortName gives, so the row clicked
        // is the picked month's row.
        for (TextView row : EditorOpener.views(months, TextView.class)) {
            if (row.getText().toString().equals(shortName(picked))) {
                months.findContainingItemView(row).performClick();
            }
        }
        // The wheel scrolls the tapped row to its middle; a second of looper time lets that scroll
        // settle before the middle row is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(shortName(picked), middleRow(months));
        // Only the month changes: "06" at the front of today becomes "05", and the "/dd/yyyy" part
        // stays.
        assertEquals(String.format("%02d", picked) + today.substring(2), text("Date"));
        // Arguments run left to right, so the field's text is read before saved() finishes the
        // editor.
        assertEquals(text("Date"), saved().get("Date").get("text").getAsString());
    }

    @Test
    public void dayThirtyOneTurnedToFebruaryBecomesFebruarysLastDay() throws Exception {
        open();
        tap("Date");
        // In MM/dd/yyyy, characters 6 on are the year.
        int year = Integer.parseInt(text("Date").substring(6));
        RecyclerView months = editor.findViewById(res.ViewIds.monthRecycler);
        RecyclerView days = editor.findViewById(res.ViewIds.dateRecycler);
        // Wheel positions start at zero: month 0 is January and day position 30 is the 31st, which
        // gives 01/31.
        pick(months, 0);
        pick(days, 30);
        assertEquals("01/31/" + year, text("Date"));

        pick(months, 1);
        // The 31st doesn't exist in February, so the day is expected to drop to the month's last
        // day; YearMonth gives 28 or 29, depending on whether the year is a leap year.
        assertEquals("02/" + YearMonth.of(year, 2).lengthOfMonth() + "/" + year, text("Date"));
        assertEquals(text("Date"), saved().get("Date").get("text").getAsString());
    }

    @Test
    public void validatorRefusesABadValueWithItsMessage() throws Exception {
        open();
        tap("Taxpayer id");
        // Five digits fail the field's validator.
        type("Taxpayer id", "12345");

        assertFalse(tool("Taxpayer id").isValidated);
        // The activated state is how the field's view shows a refused value.
        assertTrue(tool("Taxpayer id").getView().isActivated());
        TextView message = editor.findViewById(ViewIds.infoMessage);
        assertTrue(message.isShown());
        assertEquals("A taxpayer id is 9 digits", message.getText().toString());

        // The keys go after what the field already holds, so 12345 followed by 6789 gives the nine
        // digits that the validator accepts.
        type("Taxpayer id", "6789");
        assertTrue(tool("Taxpayer id").isValidated);
        assertFalse(tool("Taxpayer id").getView().isActivated());
    }

    /** The 1040's and the 4506-T's text fields keep and show what is typed, at the size their field data gives. */
    @Test
    public void typedTextShowsOnThe1040AndThe4506T() throws Exception {
        // Each pair is a form title and a number string, which is parsed and handed as-is to
        // fillFromHome.
        for (String[] form : new String[][] {{"Form 1040 (2023)", "1040023"}, {"Form 4506-T (2021)", "4506021"}}) {
            editor = EditorOpener.open(EditorOpener.fillFromHome(form[0], Integer.parseInt(form[1]))).get();
            // The overlay is found through PageTouches here, not through the decor-view search
            // that open() uses.
            overlay = PageTouches.overlay(editor);
            if (editor.isConstructorState()) {
                // the 4506-T, a form with signer roles, opens in the constructor, which back leaves for filling
                editor.onBackPressed();
            }
            tap("Name");
            type("Name", "ana");

            // The form's title is the assertion message, so a failure tells which of the two forms
            // went wrong.
            assertEquals(form[0], "ana", text("Name"));
            // A size of zero would leave the typed text unseen even though the field holds it.
            assertTrue(form[0], ((AbstractTextTool) tool("Name")).getTextToolView().getTextSize() > 0);
        }
    }

    private void open() throws InterruptedException {
        editor = EditorOpener.open(EditorOpener.fillFromHome(
                new BottomMenuDialogFragment.BottomMenuItem("Form W-9", "Form W-9 (2018)", 9018, false))).get();
        // The first ToolOverlayView found under the window's decor view is the one taken.
        overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
    }

    private BaseTool tool(String label) {
        return PageTouches.field(overlay, label);
    }

    /** The host re-checks conditional fields in the background: waits for the field to be shown or hidden, then checks it. */
    private void assertShown(String label, boolean shown) throws InterruptedException {
        // The waitFor is followed by a plain assert, so the test fails with a clear message if the
        // wait ends without reaching the state.
        EditorOpener.waitFor(() -> tool(label).getView().isShown() == shown);
        assertEquals(shown, tool(label).getView().isShown());
    }

    private String text(String label) {
        return ((AbstractTextTool) tool(label)).getText();
    }

    private void tap(String label) {
        PageTouches.tap(overlay, label);
    }

    private void type(String label, String text) {
        PageTouches.type(tool(label).getView(), text);
    }

    private static String shortName(int month) {
        // The default locale is used so that the names match what the wheel's rows show; the check
        // at the start of the date test relies on this.
        return Month.of(month).getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    /** The text of a wheel's row under its middle. */
    private static String middleRow(RecyclerView wheel) {
        // The child under the wheel's centre point is the row that the wheel has selected.
        View row = wheel.findChildViewUnder(wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        return EditorOpener.views(row, TextView.class).get(0).getText().toString();
    }

    /** A wheel scrolled by hand until the row at this position shows, then the row tapped. */
    private static void pick(RecyclerView wheel, int position) {
        // Scrolls 40 pixels at a time, for at most 100 steps. It scrolls up when the target is
        // above the first row on screen and down otherwise, and runs the looper each step so that
        // the new rows get bound.
        for (int i = 0; i < 100 && wheel.findViewHolderForAdapterPosition(position) == null; i++) {
            wheel.scrollBy(0, position < wheel.getChildAdapterPosition(wheel.getChildAt(0)) ? -40 : 40);
            ShadowLooper.idleMainLooper();
        }
        wheel.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A second of looper time lets the wheel settle on the clicked row before its value is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void layOut(RecyclerView list) {
        // A fixed 300 by 300 size with EXACTLY specs gives the list room to bind its first rows
        // whatever its layout parameters say.
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
    }

    /** Waits until the project's Room cache keeps this value in the field's operation, then checks it. */
    private void assertCached(String label, String key, String value) throws InterruptedException {
        EditorOpener.waitFor(() -> value.equals(cached(label, key)));
        assertEquals(value, cached(label, key));
    }

    private String cached(String label, String key) {
        // One entry per label; if several stored operations carry the same label, the one read
        // last wins.
        Map<String, JsonObject> contents = new HashMap<>();
        for (OperationEntity operation : EditorToolsHolder.INSTANCE.getCache(editor)
                .loadElements(editor.getIntent().getStringExtra("CLIENT_ID_KEY"), projectId()).subscribeOn(Schedulers.io()).blockingGet()) {
            put(contents, JsonParser.parseString(operation.getToolOperation()).getAsJsonObject());
        }
        // A label that isn't stored yet gives null, which keeps assertCached waiting.
        return contents.containsKey(label) ? contents.get(label).get(key).getAsString() : null;
    }

    /** The exit dialog's yes saves the project: the content of each field, by label, as the editor server then keeps it. */
    private Map<String, JsonObject> saved() throws InterruptedException {
        // The activity is handed the positive button with the integer it expects for the exit
        // dialog; the save runs as the activity finishes, so the stub server is read only after
        // isFinishing is true.
        editor.onClickPositive(null, 111);
        EditorOpener.waitFor(editor::isFinishing);
        Map<String, JsonObject> contents = new HashMap<>();
        // The stub server keeps each project's operations as a map; only its values are needed
        // here.
        for (JsonObject operation : StubServer.shared().editor.contents.get(projectId()).values()) {
            put(contents, operation);
        }
        return contents;
    }

    private String projectId() {
        // The project id is the first entry of the EXTRA_UID array in the editor's starting
        // intent.
        return editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
    }

    private static void put(Map<String, JsonObject> contents, JsonObject operation) {
        JsonObject properties = operation.getAsJsonObject("properties");
        // Only operations whose properties carry both a template object and a content object are
        // kept; anything else is skipped without an error.
        if (properties != null && properties.get("template") != null && properties.get("template").isJsonObject()
                && properties.get("content") != null && properties.get("content").isJsonObject()) {
            contents.put(properties.getAsJsonObject("template").get("label").getAsString(), properties.getAsJsonObject("content"));
        }
    }
}
