/*
 * Condition naming a field by name and value; evaluate always returns false.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class ValueCondition extends Condition {
    @Expose
    public String name;

    @Expose
    public String value;

    @Override
    public boolean evaluate() {
        return false;
    }
}
