/*
 * Loads fields through the editor's own operation loader into the shared EditorToolsHolder
 * session, then checks formulas, conditions, validation and field counting against them. field
 * builds one operation as JSON text, load parses a batch with Gson and hands it to collectTools,
 * and named and shown look fields up through a DocumentToolController over the same session. Every
 * test starts and ends with a reset, because the session is a process-wide object that
 * UndoRedoRulesTest also uses.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;

import java.util.List;

import app.crop.DependencyEvaluator;
import app.document.DocumentToolController;
import app.document.PdfPage;
import app.editor.choice.FormulaEvaluator;
import app.editor.toolpanel.FillableToolDialog;
import app.editor.validation.FormulaValidator;
import app.fields.FieldContentChecker;
import testsupport.EditorOpener;

/**
 * The rules fillable fields rest on, over fields loaded the way the editor loads a project's
 * content operations: formulas recomputed from the fields they name, and conditions.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldRulesTest {

    private DocumentToolController document;

    static String field(String type, String subType, String template, String content) {
        // The local id comes from the template text, so fields with different templates get
        // different ids; two radios of one group differ by their radioValue.
        String id = "{\"clientId\":1,\"localId\":" + Math.abs(template.hashCode()) + "}";
        return "{\"id\":" + id + ",\"properties\":{\"element\":" + id + ","
                + "\"group\":\"tools\",\"type\":\"" + type + "\",\"subType\":\"" + subType + "\",\"pageId\":0,"
                + "\"template\":" + template + (content == null ? "" : ",\"content\":" + content) + "}}";
    }

    static List<BaseTool> load(String... operations) {
        // The operations are joined into one JSON array and parsed together, so they load as one
        // batch.
        ActionEvent[] ops = new Gson().fromJson("[" + String.join(",", operations) + "]", ActionEvent[].class);
        return EditorToolsHolder.INSTANCE.collectTools(ops, null, true, RuntimeEnvironment.getApplication());
    }

    private BaseTool named(String name) {
        // For a name that several fields share, such as a radio group, the first tool in the
        // returned list is taken.
        return document.getToolsByNames(java.util.Collections.singletonList(name)).get(0);
    }

    @Before
    public void reset() {
        EditorToolsHolder.INSTANCE.reset();
        // Each test gets a fresh controller, built over the session that was just emptied.
        document = new DocumentToolController(EditorToolsHolder.INSTANCE);
    }

    @org.junit.After
    public void leaveTheSessionEmpty() {
        // Empties the session again, so a following test class finds no fields left over.
        EditorToolsHolder.INSTANCE.reset();
    }

    @Test
    public void formulaIsRecomputedFromTheFieldsItNames() {
        load(field("text", "number", "{\"name\":\"income\",\"width\":100,\"height\":20}", "{\"text\":\"1200\"}"),
                field("text", "number", "{\"name\":\"tax-due\",\"width\":100,\"height\":20}", "{\"text\":\"300.5\"}"),
                field("text", "formula", "{\"name\":\"net\",\"formula\":\"{income} - {tax-due} * 2\",\"width\":100,\"height\":20}", null));

        // 1200 - 300.5 * 2 = 1200 - 601 = 599. Multiplication binds first, tax-due is read as one
        // name and not as a subtraction, and a whole result prints with no decimals.
        FormulaEvaluator.applyAllFormulas(document);

        assertEquals("599", ((TextTool) named("net")).getText());
    }

    @Test
    public void conditionFollowsTheFieldItNamesAndItsNegation() {
        String clause = "\"clauses\":[{\"name\":\"married\",\"value\":\"true\"}]";
        load(field("checkmark", "check", "{\"name\":\"married\",\"width\":10,\"height\":10}", "{\"checked\":false}"),
                field("text", "text", "{\"name\":\"spouse\",\"width\":100,\"height\":20,\"dependency\":"
                        + "{\"operator\":\"or\",\"negated\":false," + clause + "}}", null),
                field("text", "text", "{\"name\":\"single\",\"width\":100,\"height\":20,\"dependency\":"
                        + "{\"operator\":\"or\",\"negated\":true," + clause + "}}", null));
        BaseTool spouse = named("spouse");
        BaseTool single = named("single");

        // shown evaluates afresh on each call, so it reflects the checkbox's current state. While
        // the box is unchecked, the plain clause fails and its negation holds.
        assertFalse(shown(spouse));
        assertTrue(shown(single));

        ((CheckmarkTool) named("married")).setChecked(true);
        assertTrue(shown(spouse));
        assertFalse(shown(single));
    }

    @Test
    public void conditionOnARadioGroupOrADropdownIsMetByTheChosenValue() {
        load(field("radio", "v", "{\"name\":\"status\",\"radioGroup\":\"status\",\"radioValue\":\"single\",\"width\":10,\"height\":10}", null),
                field("radio", "v", "{\"name\":\"status\",\"radioGroup\":\"status\",\"radioValue\":\"married\",\"width\":10,\"height\":10}", null),
                field("text", "dropdown", "{\"name\":\"state\",\"list\":[{\"label\":\"NY\"},{\"label\":\"CA\"}],\"width\":50,\"height\":20}", null),
                field("text", "text", "{\"name\":\"spouse\",\"width\":100,\"height\":20,\"dependency\":{\"name\":\"status\",\"value\":\"married\"}}", null),
                field("text", "text", "{\"name\":\"city\",\"width\":100,\"height\":20,\"dependency\":{\"name\":\"state\",\"value\":\"NY\"}}", null));
        BaseTool spouse = named("spouse");
        BaseTool city = named("city");

        // With the single radio checked, status is not married, and CA is not NY, so both
        // conditions fail.
        for (BaseTool radio : EditorToolsHolder.INSTANCE.getToolsController().getAllTools()) {
            if (radio instanceof RadiogroupTool && ((RadiogroupTool) radio).getRadioValue().equals("single")) {
                ((RadiogroupTool) radio).setChecked(true);
            }
        }
        ((TextDropdownTool) named("state")).setText("CA");
        assertFalse(shown(spouse));
        assertFalse(shown(city));

        // Every radio is set explicitly and only married is checked, so single is turned off
        // rather than left on.
        for (BaseTool radio : EditorToolsHolder.INSTANCE.getToolsController().getAllTools()) {
            if (radio instanceof RadiogroupTool) {
                ((RadiogroupTool) radio).setChecked(((RadiogroupTool) radio).getRadioValue().equals("married"));
            }
        }
        ((TextDropdownTool) named("state")).setText("NY");
        assertTrue(shown(spouse));
        assertTrue(shown(city));
    }

    @Test
    public void aFormulaMultiplyingASumFormulaMultipliesTheWholeSum() {
        load(field("text", "number", "{\"name\":\"price\",\"width\":100,\"height\":20}", "{\"text\":\"2\"}"),
                field("text", "number", "{\"name\":\"fee\",\"width\":100,\"height\":20}", "{\"text\":\"3\"}"),
                field("text", "formula", "{\"name\":\"unit\",\"formula\":\"{price} + {fee}\",\"width\":100,\"height\":20}", null),
                field("text", "formula", "{\"name\":\"total\",\"formula\":\"{unit} * 4\",\"width\":100,\"height\":20}", null));
        // Page 0 matches the pageId 0 that field writes into every operation.
        PdfPage page = new PdfPage(0, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null, document);

        assertTrue(FormulaEvaluator.applyDependentFormulas(named("price"), page));

        assertEquals("5", ((TextTool) named("unit")).getText());
        // unit is 2 + 3 = 5 and total is 5 * 4 = 20; substituting the formula text instead would
        // give 2 + 3 * 4 = 14.
        assertEquals("20", ((TextTool) named("total")).getText());
    }

    @Test
    public void aFormulaNamingAFieldWhoseNameBeginsWithAnotherNamedFieldIsAccepted() {
        load(field("text", "number", "{\"name\":\"tax\",\"width\":100,\"height\":20}", null),
                field("text", "number", "{\"name\":\"taxable\",\"width\":100,\"height\":20}", null));

        // tax is a prefix of taxable, and the formula must still validate with each braced name
        // taken whole.
        assertTrue(new FormulaValidator().validate("{tax} * {taxable} + 2", new FillableToolDialog()));
    }

    @Test
    public void aRadioGroupStraddlingTheTwentiethFieldCountsAsOneField() throws InterruptedException {
        String[] operations = new String[21];
        // Nineteen text fields take positions 0 to 18, and the two radios of one group follow at
        // 19 and 20 as the twentieth and twenty-first operations.
        for (int i = 0; i < 19; i++) {
            operations[i] = field("text", "text", "{\"name\":\"line" + i + "\",\"width\":100,\"height\":20}", null);
        }
        operations[19] = field("radio", "v", "{\"name\":\"status\",\"radioGroup\":\"status\",\"radioValue\":\"single\",\"width\":10,\"height\":10}", null);
        operations[20] = field("radio", "v", "{\"name\":\"status\",\"radioGroup\":\"status\",\"radioValue\":\"married\",\"width\":10,\"height\":10}", null);
        load(operations);
        FieldContentChecker checker = new FieldContentChecker(document);
        FieldContentChecker.ToolsContentResult[] result = new FieldContentChecker.ToolsContentResult[1];

        // validateFields reports through a callback, so the one-slot array lets the lambda store
        // the result, and the Kotlin function type needs Unit returned.
        checker.validateFields(counted -> {
            result[0] = counted;
            return kotlin.Unit.INSTANCE;
        });
        EditorOpener.waitFor(() -> result[0] != null);
        checker.dispose();

        // There are 21 operations but 20 fields, because the group counts once; nothing is filled
        // and no template marks a field required, so all 20 are optional and unfilled.
        assertEquals(20, result[0].getOptionalCount());
        assertEquals(20, result[0].getUnfilledCount());
    }

    private boolean shown(BaseTool tool) {
        // The dependency comes from the template, and the fields it names are looked up through
        // the controller at call time.
        return DependencyEvaluator.evaluate(tool.getProperties().getTemplate().dependency,
                document.getToolsByNames(DependencyEvaluator.getDependencies(tool)));
    }
}
