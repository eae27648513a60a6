/*
 * An empty class with a no-argument constructor and no fields or methods.
 */
package correction;

/**
 * The object WebSiteActivity keeps in its sessionTracker field. The activity only creates it and
 * never reads it back, so it carries no state.
 */
public class CorrectableTool {

    public CorrectableTool() {
    }
}
