/*
 * Evaluates a dependency condition tree against a list of tools and lists the names it refers to.
 * Both evaluate and collectFieldNames recurse over the tree, treating a node whose evaluate() is
 * true as a GroupCondition and any other node as a ValueCondition, and casting on that result.
 * Group nodes fold their clauses with the operator's logic, and value nodes are answered by the
 * tool of the same name.
 */
package app.crop;

import android.text.TextUtils;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import app.model.Condition;
import app.model.GroupCondition;
import app.model.LogicOperator;
import app.model.ValueCondition;

import java.util.ArrayList;
import java.util.List;

public class DependencyEvaluator {

    public static boolean evaluate(Condition condition, List<BaseTool> tools) {
        if (condition.evaluate()) {
            GroupCondition groupCondition = (GroupCondition) condition;
            LogicOperator operator = groupCondition.operator;
            // An empty clause list returns identity() unchanged. Each clause result is
            // combined with the running value in order.
            boolean fieldValue = operator.getLogic().identity();
            for (Condition cond : groupCondition.clauses) {
                // The running value is the second argument: clauses A then B give apply(B',
                // apply(A', identity)), where A' and B' are their recursive results.
                fieldValue = operator.getLogic().apply(evaluate(cond, tools), fieldValue);
            }
            return fieldValue;
        } else {
            ValueCondition valueCondition = (ValueCondition) condition;
            // The first tool whose name equals the condition's name answers it, inverted when
            // negated; a condition with an empty name never matches a tool.
            for (BaseTool tool : tools) {
                if (!TextUtils.isEmpty(valueCondition.name) && tool.getName().equals(valueCondition.name)) {
                    boolean negated = valueCondition.negated;
                    boolean result = tool.getCondition(valueCondition.value);
                    return negated ? !result : result;
                }
            }
            // With no matching tool the stored value itself is read as a boolean: only a
            // case-insensitive "true" gives true, null gives false, and negated is not applied on
            // this path.
            return Boolean.parseBoolean(valueCondition.value);
        }
    }

    /**
     * Returns null, not an empty list, for a tool without dependencies, so callers have to check
     * for it.
     */
    public static List<String> getDependencies(BaseTool tool) {
        if (tool.hasDependencies()) {
            return collectFieldNames(tool.getProperties().getTemplate().dependency);
        }
        return null;
    }

    /**
     * Flattens the tree depth-first into leaf names in clause order, keeping duplicates and empty
     * names; a null root returns null.
     */
    public static List<String> collectFieldNames(Condition dependency) {
        if (dependency != null) {
            List<String> result = new ArrayList<>();
            if (dependency.evaluate()) {
                GroupCondition castCondition = (GroupCondition) dependency;
                for (Condition condition : castCondition.clauses) {
                    result.addAll(collectFieldNames(condition));
                }
            } else {
                ValueCondition castCondition = (ValueCondition) dependency;
                result.add(castCondition.name);
            }
            return result;
        }
        return null;
    }
}
