/*
 * Base of the serialisable condition tree; subclasses supply evaluate, and the exposed negated
 * flag is serialised with them.
 */
package app.model;

import com.google.gson.annotations.Expose;

public abstract class Condition {
    @Expose
    public boolean negated;

    abstract public boolean evaluate();
}
