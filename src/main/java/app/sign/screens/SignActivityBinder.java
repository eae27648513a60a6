/*
 * Static setters that fill SignBaseActivity's package-private presenter and observer fields, which
 * onCreate reads and needs non-null.
 */
package app.sign.screens;

import androidx.lifecycle.LifecycleObserver;

public final class SignActivityBinder {

    public static void setPresenter(SignBaseActivity activity, SignPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setLifecycleObserver(SignBaseActivity activity, LifecycleObserver observer) {
        activity.lifecycleObserver = observer;
    }
}
