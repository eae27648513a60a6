/*
 * Defines a two-argument boolean operation paired with an identity value, with four nested
 * stateless implementations that LogicOperator attaches to its constants.
 */
package app.model;

public interface BooleanOperator {

    boolean apply(boolean a, boolean b);

    /**
     * Value each implementation pairs with apply; for OR and AND it leaves the other operand
     * unchanged, since false || x and true && x both equal x.
     */
    boolean identity();

    public class OrOperator implements BooleanOperator {
        @Override
        public boolean apply(boolean a, boolean b) {
            return a || b;
        }

        @Override
        public boolean identity() {
            return false;
        }
    }
    public class AndOperator implements BooleanOperator {
        @Override
        public boolean apply(boolean a, boolean b) {
            return a && b;
        }

        @Override
        public boolean identity() {
            return true;
        }
    }
    public class NotImpliesOperator implements BooleanOperator {
        @Override
        public boolean apply(boolean a, boolean b) {
            // True only when a is false and b is true: apply(false, true) is true, apply(true,
            // true) is false.
            return !a && b;
        }

        @Override
        public boolean identity() {
            return true;
        }
    }

    public class ImpliesOperator implements BooleanOperator {
        @Override
        public boolean apply(boolean a, boolean b) {
            return !a || b;
        }

        @Override
        public boolean identity() {
            return false;
        }

    }
}
