/*
 * Unchecked and message-only; the message names the offending character and its position when
 * there is one.
 */
package app.formula;

/**
 * Thrown by {@link FormulaParser#parse()} when the text is not a well-formed arithmetic formula.
 */
public class FormulaSyntaxException extends RuntimeException {

    public FormulaSyntaxException(String message) {
        super(message);
    }
}
