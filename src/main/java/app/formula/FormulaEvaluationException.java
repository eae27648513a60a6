/*
 * Unchecked, so callers of evaluate need not declare it; it carries only a message, never a cause.
 */
package app.formula;

/**
 * Thrown by {@link FormulaParser.Expression#evaluate()} when a well-formed formula has no finite
 * value, e.g. a division by zero.
 */
public class FormulaEvaluationException extends RuntimeException {

    public FormulaEvaluationException(String message) {
        super(message);
    }
}
