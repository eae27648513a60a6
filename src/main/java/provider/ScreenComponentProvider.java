/*
 * Gives a sign-screen fragment what it needs from its host: a dependency component, the data kind,
 * an optional subtype filter and a way to finish with a Result.
 */
package provider;

import app.base.Result;
import screen.ScreenComponent;
import signing.SignKind;

/**
 * The host activity of the sign screens (SignBaseActivity), as its fragments see it: it injects
 * them, tells them what is being signed and for which tool subtypes, and closes with their result.
 */
public interface ScreenComponentProvider {

    ScreenComponent getScreenComponent();

    void finishWithResult(Result result);

    /**
     * The subtypes the launching tool restricts the choice to, or null for no restriction.
     */
    String[] getPageIds();

    SignKind getSignDataSource();
}
