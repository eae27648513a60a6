package com.google.firebase.inject;

/**
 * Stand-in for Firebase's inject Deferred (firebase-components, not served by the registry): a
 * dependency that may become available later; the handler runs once it is.
 */
public interface Deferred<T> {

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
