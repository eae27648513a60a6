/*
 * A Completable that passes its source's terminal signals on unchanged and then runs a cleanup
 * action, which also runs when the subscriber disposes. DoFinallyObserver sits between the source
 * and the subscriber. It hands itself to the subscriber as the Disposable, forwards each terminal
 * signal, and uses its AtomicInteger state as a once-only guard for the action.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs finallyAction once, after the downstream gets onComplete(), after onError, or on dispose.
 */
public final class ObservableDoFinally extends io.reactivex.Completable {

    final io.reactivex.CompletableSource source;
    final io.reactivex.functions.Action finallyAction;

    public ObservableDoFinally(io.reactivex.CompletableSource source, io.reactivex.functions.Action action) {
        this.source = source;
        this.finallyAction = action;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        source.subscribe(new DoFinallyObserver(observer, finallyAction));
    }

    /**
     * The inherited integer is 0 until the action has run and 1 afterwards.
     */
    static final class DoFinallyObserver extends AtomicInteger implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
        final io.reactivex.CompletableObserver downstream;

        final io.reactivex.functions.Action finallyAction;

        io.reactivex.disposables.Disposable upstream;

        DoFinallyObserver(io.reactivex.CompletableObserver actual, io.reactivex.functions.Action onFinally) {
            this.downstream = actual;
            this.finallyAction = onFinally;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // The upstream is stored and this is forwarded only when io.reactivex.internal.disposables.DisposableHelper.validate accepts d.
            if (io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, d)) {
                // validate refuses a second onSubscribe and disposes the newer d, so only the
                // first upstream is kept.
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
            // The downstream gets the signal first, so the action runs after the subscriber's own
            // handling.
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void dispose() {
            // The upstream is cancelled before the action runs.
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        // Runs the action at most once, whichever terminal event comes first
        void runFinally() {
            // Only the one thread that moves 0 to 1 runs the action, so a dispose that races with
            // a terminal signal, or comes after it, does nothing more here.
            if (compareAndSet(0, 1)) {
                try {
                    finallyAction.run();
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    // A failing action cannot reach the subscriber, which has already terminated,
                    // so the error goes to the global handler.
                    io.reactivex.plugins.RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
