/*
 * Condition holding an operator and nested clauses; its evaluate returns true without reading
 * either field.
 */
package app.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GroupCondition extends Condition {
    @Expose
    public LogicOperator operator;

    @Expose
    public List<Condition> clauses;

    @Override
    public boolean evaluate() {
        return true;
    }
}
