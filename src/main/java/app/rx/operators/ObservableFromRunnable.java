/*
 * A Completable that runs an Action synchronously on the subscribing thread for each subscriber
 * and then completes, or reports what the Action threw.
 */
package app.rx.operators;

public final class ObservableFromRunnable extends io.reactivex.Completable {

    final io.reactivex.functions.Action runnable;

    public ObservableFromRunnable(io.reactivex.functions.Action runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        io.reactivex.disposables.Disposable d = io.reactivex.disposables.Disposables.empty();
        // The subscriber may dispose inside onSubscribe. The Action still runs, but its completion
        // is then dropped and its error goes to the global handler.
        observer.onSubscribe(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
            }
            return;
        }
        // Completion is sent only while d.isDisposed() is false.
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
