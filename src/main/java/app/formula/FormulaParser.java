/*
 * Each grammar level is one method. parseSum handles + and - and calls parseProduct for * and /,
 * which calls parseUnary for signs, which calls parsePrimary for numbers and brackets; a bracket
 * calls parseSum again. All of them advance the shared cursor pos, skipping whitespace before each
 * token. The result is a tree of lambdas, not a number, so one parse can be evaluated many times;
 * division by zero surfaces only from evaluate.
 */
package app.formula;

/**
 * Recursive-descent parser for the arithmetic formulas of calculated text fields: numbers
 * (decimal, optionally with an exponent as String.valueOf(double) writes it), the binary operators
 * + - * / with the usual precedence, unary + and -, and grouping by ( ) or { } pairs (a formula
 * being validated keeps the braces of its variables, e.g. "{0}+2").
 */
public class FormulaParser {

    /** A parsed formula. */
    public interface Expression {
        double evaluate();
    }

    private final String text;
    private int pos;

    public FormulaParser(String text) {
        this.text = text == null ? "" : text;
    }

    /** Parses the whole text; throws {@link FormulaSyntaxException} if anything is left over. */
    public Expression parse() {
        pos = 0;
        Expression expression = parseSum();
        skipSpaces();
        // parseSum stops at the first character it cannot use, so a leftover such as ")" in "1+2)"
        // is reported here instead of being dropped.
        if (pos < text.length()) {
            throw new FormulaSyntaxException("Unexpected '" + text.charAt(pos) + "' at " + pos);
        }
        return expression;
    }

    /**
     * The loop folds each new operand into left, giving left associativity: "8-3-2" becomes
     * (8-3)-2 = 3, not 8-(3-2) = 7.
     */
    private Expression parseSum() {
        Expression left = parseProduct();
        while (true) {
            skipSpaces();
            if (accept('+')) {
                // left is reassigned on every round, so the lambda captures final copies of the
                // current left and right subtrees.
                final Expression l = left, r = parseProduct();
                left = () -> l.evaluate() + r.evaluate();
            } else if (accept('-')) {
                final Expression l = left, r = parseProduct();
                left = () -> l.evaluate() - r.evaluate();
            } else {
                return left;
            }
        }
    }

    /**
     * Being called from parseSum, this level binds tighter, so "2+3*4" yields 2+(3*4) = 14.
     */
    private Expression parseProduct() {
        Expression left = parseUnary();
        while (true) {
            skipSpaces();
            if (accept('*')) {
                final Expression l = left, r = parseUnary();
                left = () -> l.evaluate() * r.evaluate();
            } else if (accept('/')) {
                final Expression l = left, r = parseUnary();
                left = () -> {
                    // The divisor is checked at evaluation, not at parse time, so "1/(2-2)" parses
                    // fine and throws only when evaluated.
                    double divisor = r.evaluate();
                    if (divisor == 0.0) {
                        throw new FormulaEvaluationException("Division by zero");
                    }
                    return l.evaluate() / divisor;
                };
            } else {
                return left;
            }
        }
    }

    private Expression parseUnary() {
        skipSpaces();
        // Recursing lets signs stack: "--2" is 2. "-2*3" is (-2)*3, because the sign takes its
        // operand before the product continues.
        if (accept('-')) {
            final Expression operand = parseUnary();
            return () -> -operand.evaluate();
        }
        if (accept('+')) {
            return parseUnary();
        }
        return parsePrimary();
    }

    private Expression parsePrimary() {
        skipSpaces();
        if (pos >= text.length()) {
            throw new FormulaSyntaxException("Unexpected end of formula");
        }
        char c = text.charAt(pos);
        // The closing character must match the opener, so "(1+2}" fails as an unclosed "(".
        if (c == '(' || c == '{') {
            pos++;
            Expression inner = parseSum();
            skipSpaces();
            if (!accept(c == '(' ? ')' : '}')) {
                throw new FormulaSyntaxException("Unclosed '" + c + "'");
            }
            return inner;
        }
        // A leading dot is let in, so ".5" parses as 0.5; a lone "." reaches parseDouble and fails
        // there.
        if (Character.isDigit(c) || c == '.') {
            return parseNumber();
        }
        throw new FormulaSyntaxException("Unexpected '" + c + "' at " + pos);
    }

    private Expression parseNumber() {
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        // An 'e' with no digits after it, even after a sign, is not an exponent; pos rewinds to
        // the 'e', so "2e" reads 2 and parse then rejects the stray 'e'.
        if (pos < text.length() && (text.charAt(pos) == 'E' || text.charAt(pos) == 'e')) {
            int mark = pos++;
            if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                pos++;
            }
            if (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                }
            } else {
                pos = mark;
            }
        }
        String literal = text.substring(start, pos);
        final double value;
        try {
            value = Double.parseDouble(literal);
        } catch (NumberFormatException e) {
            throw new FormulaSyntaxException("Bad number '" + literal + "'");
        }
        return () -> value;
    }

    private boolean accept(char c) {
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
