/*
 * Computes formula fields and writes each result into its field as text. A formula from the tool's
 * TextToolTemplate is split into operators, parentheses and field names. Each name is replaced by
 * that field's number or read as a literal, and the joined expression is evaluated by
 * FormulaParser and formatted for the target field. applyDependentFormulas recomputes only the
 * page formulas that reference a given tool, inlining nested formula fields as bracketed
 * sub-expressions. applyAllFormulas recomputes every formula in the document, with one shared
 * group for fields whose tokens match.
 */
package app.editor.choice;

import android.text.TextUtils;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.document.DocumentToolController;
import app.document.PdfPage;
import format.PatternFormatException;
import app.formula.FormulaEvaluationException;
import app.formula.FormulaParser;
import app.formula.FormulaSyntaxException;

public class FormulaEvaluator {

    /**
     * Returns true when at least one formula on the page refers to the target's name after nested
     * expansion, and registers each such formula field on the target through addFormula.
     */
    public static boolean applyDependentFormulas(BaseTool target, PdfPage page) {
        String fullName = target.getName();
        Map<String, BaseTool> toolsMap = page.getToolsByName();

        if (toolsMap.isEmpty()) {
            return false;
        }

        List<FormulaGroup> formulaGroups = new ArrayList<>();

        for (Map.Entry<String, BaseTool> entry : toolsMap.entrySet()) {
            BaseTool tool = entry.getValue();
            // Each tool in the page map is cast to TextTool, so any other tool type there throws
            // ClassCastException.
            TextTool textTool = (TextTool) tool;
            if (!TextUtils.isEmpty(((TextToolTemplate) textTool.properties.getTemplate()).formula)) {
                String[] tokens = tokenizeFormula(textTool);
                ArrayList<String> refs = resolveReferences(tokens, page);
                // The expanded tokens are searched, so a field that uses the target only through a
                // nested formula field also counts.
                if (refs.contains(fullName)) {
                    String[] refArray = refs.toArray(new String[refs.size()]);
                    FormulaGroup group = new FormulaGroup(refArray, tool, page.getDocument().getToolsMapByNames(refs));
                    formulaGroups.add(group);
                }
            }
        }

        if (formulaGroups.isEmpty()) {
            return false;
        }

        for (FormulaGroup group : formulaGroups) {
            BaseTool baseTool = group.target;
            String[] tokens = group.tokens;
            Map<String, BaseTool> refTools = group.refs;
            String result = evaluateFormula(baseTool, tokens, refTools);

            setFormattedText((AbstractTextTool) baseTool, result);
            target.addFormula(baseTool);
        }

        return true;
    }

    public static void applyAllFormulas(DocumentToolController toolController) {
        Map<String, SharedFormulaGroup> groups = new HashMap<>();
        Map<String, BaseTool> formulasMap = toolController.getFormulasMap();

        for (Map.Entry<String, BaseTool> entry : formulasMap.entrySet()) {
            BaseTool tool = entry.getValue();
            TextTool textTool = (TextTool) tool;

            if (!TextUtils.isEmpty(((TextToolTemplate) textTool.properties.getTemplate()).formula)) {
                String[] tokens = tokenizeFormula(textTool);
                StringBuilder formula = new StringBuilder();
                for (String token : tokens) {
                    formula.append(token);
                }

                // The key is the joined tokens, that is the formula with spaces and braces
                // removed, so two fields with the same formula text share one group and one
                // reference lookup.
                String key = formula.toString();
                SharedFormulaGroup group = groups.get(key);
                if (group == null) {
                    // Unlike resolveReferences, nested formula fields are not expanded here; the
                    // tokens are used as written.
                    List<String> refs = Arrays.asList(tokens);
                    Map<String, BaseTool> refTools = toolController.getToolsMapByNames(refs);
                    group = new SharedFormulaGroup(tool, refTools, tokens);
                    groups.put(key, group);
                } else {
                    group.addTarget(tool);
                }
            }
        }

        for (Map.Entry<String, SharedFormulaGroup> entry : groups.entrySet()) {
            SharedFormulaGroup group = entry.getValue();
            // evaluateFormula overwrites the shared token array with numbers, so later targets in
            // a group read those numbers back as literals and get the same value.
            for (BaseTool target : group.targets) {
                String result = evaluateFormula(target, group.tokens, group.refs);
                setFormattedText((TextTool) target, result);
            }
        }
    }

    private static String evaluateFormula(BaseTool baseTool, String[] tokens, Map<String, BaseTool> refTools) {
        for (int i = 0; i < tokens.length; i++) {
            String title = tokens[i].trim();
            // This is a substring test on the literal text, not a regex, so "+", "(" and an empty
            // token count as operators and stay unchanged.
            if (!"[-+*/()]".contains(title)) {
                AbstractTextTool formulaField = (AbstractTextTool) refTools.get(title);
                double value = 0.0;
                try {
                    // A known field gives its own double, and any other token is parsed as a
                    // number. If that throws, for example for a name with no field, the error is
                    // logged and the token becomes 0.0.
                    if (formulaField != null) {
                        value = formulaField.getDoubleValue();
                    } else {
                        value = Double.parseDouble(title);
                    }
                } catch (Exception e) {
                    DensityUtils.logError(e);
                }

                double data = Double.isNaN(value) ? 0.0 : value;
                // Each operand is written as its double text, so 3 becomes "3.0".
                tokens[i] = String.valueOf(data);
            }
        }

        // result stays NaN when the joined text is empty or when parsing or evaluation throws, and
        // that NaN is then formatted.
        Double result = Double.NaN;
        try {
            StringBuilder data = new StringBuilder();
            for (String tkn : tokens) {
                data.append(tkn);
            }

            if (!TextUtils.isEmpty(data.toString())) {
                result = new FormulaParser(data.toString()).parse().evaluate();
            }
        } catch (FormulaSyntaxException | FormulaEvaluationException | ArithmeticException e) {
            DensityUtils.logError(e);
        }

        String formatted;

        // BASIC_NUMBER_FORMAT fields use US grouping with exactly two decimals, for example 1234.5
        // becomes "1,234.50".
        if (hasBasicNumberFormat(baseTool)) {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
            format.applyPattern("###,###");
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);
            format.setMinimumIntegerDigits(1);
            formatted = format.format(result);
        } else {
            try {
                // Other fields use the template's format string; a PatternFormatException yields
                // the exception's fallback text for the result.
                String validatorPattern = baseTool.getProperties().template.getFormat();
                formatted = String.format(Locale.US, validatorPattern, result);
            } catch (PatternFormatException exc) {
                formatted = exc.toFallbackString(result);
            }
        }

        // drop a zero fraction left by the formatting
        if (formatted.endsWith(".0")) {
            formatted = formatted.substring(0, formatted.lastIndexOf(".0"));
        }

        // Two-decimal output such as "1,234.00" becomes "1,234", while "1,234.50" is left as it
        // is.
        if (formatted.endsWith(".00")) {
            formatted = formatted.substring(0, formatted.lastIndexOf(".00"));
        }
        return formatted;
    }

    private static String[] tokenizeFormula(TextTool target) {
        String formula = ((TextToolTemplate) target.properties.getTemplate()).formula.trim().replaceAll(" ", "");
        //removes spaces if user wrote them unnecessary

        List<String> unaries = new ArrayList<>();

        // hyphens inside {field names} are masked with '=' so the operator split keeps the name whole
        for (int i = 0; i < formula.length(); i++) {
            // A '{' with no closing '}' takes the rest of the formula as the name.
            if (formula.charAt(i) == '{') {
                i++;
                StringBuilder subTitle = new StringBuilder();
                while (i < formula.length() && formula.charAt(i) != '}') {
                    subTitle.append(formula.charAt(i));
                    i++;
                }

                String title = subTitle.toString();

                if (title.contains("-")) {
                    String titleWithoutMinus = title.replaceAll("-", "=");
                    formula = formula.replaceFirst(title, titleWithoutMinus);
                    unaries.add(titleWithoutMinus);
                }
            }
        }

        String delimiter = "(?<=op)|(?=op)";
        String tokenRegEx = "[-+*/()]";
        delimiter = delimiter.replace("op", tokenRegEx);

        String[] tokens = formula.replaceAll("[{}]| ", "").split(delimiter);

        List<String> resultingTokens = new LinkedList<>();

        for (String token : tokens) {
            // Only tokens recorded as masked names get '=' turned back into '-'.
            if (unaries.contains(token)) {
                resultingTokens.add(token.replaceAll("=", "-"));
            } else {
                resultingTokens.add(token);
            }
        }

        return resultingTokens.toArray(new String[0]);
    }

    /**
     * Each token naming a formula field is replaced, recursively, by that field's own expansion in
     * brackets; if B holds "{A}*2", then B, +, 1 becomes (, A, *, 2, ), +, 1.
     */
    private static ArrayList<String> resolveReferences(String[] tokens, PdfPage page) {
        ArrayList<String> refs = new ArrayList<>();

        for (String token : tokens) {

            TextTool formulaField = (TextTool) page.getDocument()
                    .getFormulasMap()
                    .get(token);

            if (formulaField != null) {
                String[] nestedTokens = tokenizeFormula(formulaField);
                ArrayList<String> nestedRefs = resolveReferences(nestedTokens, page);
                refs.add("(");
                refs.addAll(nestedRefs);
                refs.add(")");
            } else {
                refs.add(token);
            }
        }

        return refs;
    }

    private static boolean hasBasicNumberFormat(BaseTool bt) {
        // True only when a validator id exists, the validator is set and its description contains
        // BASIC_NUMBER_FORMAT.
        return bt.hasValidatorId() && bt.getProperties().template.validator != null &&
                !TextUtils.isEmpty(bt.getProperties().template.validator.description) &&
                bt.getProperties().template.validator.description.contains("BASIC_NUMBER_FORMAT");
    }

    private static void setFormattedText(AbstractTextTool abstractTextTool, String value) {
        abstractTextTool.setText(value);
    }

    /**
     * Holds one dependent formula field with its expanded tokens and the referenced tools looked
     * up by those tokens.
     */
    public static class FormulaGroup {
        private final Map<String, BaseTool> refs;
        private final String[] tokens;
        private final BaseTool target;

        public FormulaGroup(String[] tokens, BaseTool target, Map<String, BaseTool> refs) {
            this.tokens = tokens;
            this.target = target;
            this.refs = refs;
        }
    }

    /**
     * Holds several formula fields that share one token array and one reference map.
     */
    public static class SharedFormulaGroup {
        private Map<String, BaseTool> refs;
        private String[] tokens;
        private List<BaseTool> targets;

        public SharedFormulaGroup(BaseTool target, Map<String, BaseTool> refs, String[] tokens) {
            this.targets = new ArrayList<>(Collections.singletonList(target));
            this.refs = refs;
            this.tokens = tokens;
        }

        public void addTarget(BaseTool target) {
            this.targets.add(target);
        }
    }
}
