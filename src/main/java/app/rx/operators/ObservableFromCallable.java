/*
 * A Completable that calls a Callable synchronously on the subscribing thread for each subscriber,
 * discards its return value, and then completes or reports what the Callable threw.
 */
package app.rx.operators;

import java.util.concurrent.Callable;

public final class ObservableFromCallable extends io.reactivex.Completable {
    final Callable<?> callable;

    public ObservableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        // An empty Disposable: disposing it only marks it, so the call still runs, and the checks
        // afterwards decide whether the outcome reaches the observer.
        io.reactivex.disposables.Disposable d = io.reactivex.disposables.Disposables.empty();
        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            // After disposal the error goes to io.reactivex.plugins.RxJavaPlugins.onError instead of the observer.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
