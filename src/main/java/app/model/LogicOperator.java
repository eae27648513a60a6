/*
 * Names four combining operators, each holding one BooleanOperator instance that getLogic hands to
 * every caller.
 */
package app.model;

public enum LogicOperator {
    or("or", new BooleanOperator.OrOperator()),
    and("and", new BooleanOperator.AndOperator()),

    /**
     * NOT_OR and NOT_AND reuse the "or" and "and" symbols but carry the not-implies and implies
     * logic.
     */
    NOT_OR("or", new BooleanOperator.NotImpliesOperator()),

    NOT_AND("and", new BooleanOperator.ImpliesOperator());

    private String symbol;
    private BooleanOperator logic;

    LogicOperator(String symbol, BooleanOperator logic) {
        this.symbol = symbol;
        this.logic = logic;
    }

    public BooleanOperator getLogic() {
        return logic;
    }
}
