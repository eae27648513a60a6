/*
 * A shared Completable that completes at once for every subscriber, with nothing to dispose. The
 * private constructor keeps INSTANCE the only one.
 */
package app.rx.operators;

public final class ObservableEmpty extends io.reactivex.Completable {
    public static final io.reactivex.Completable INSTANCE = new ObservableEmpty();

    private ObservableEmpty() {
    }

    @Override
    public void subscribeActual(io.reactivex.CompletableObserver observer) {
        io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
    }
}
