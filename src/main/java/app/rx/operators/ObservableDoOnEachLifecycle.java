/*
 * A Completable that calls user callbacks at each stage of a subscription: subscribe, error,
 * completion, termination, after termination and dispose. DoOnEachLifecycleObserver is an inner
 * class, so it reads these callbacks from the enclosing operator and hands itself to the
 * subscriber as the Disposable. On a normal path the stage callback runs first, then onTerminate,
 * then the downstream signal, then onAfterTerminate. A failed onSubscribe callback sets the
 * upstream field to DISPOSED, and later signals check for that marker.
 */
package app.rx.operators;

public final class ObservableDoOnEachLifecycle extends io.reactivex.Completable {

    final io.reactivex.CompletableSource source;

    /**
     * None of the six callbacks is checked for null before it is used.
     */
    final io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe;
    final io.reactivex.functions.Consumer<? super Throwable> onError;
    final io.reactivex.functions.Action onComplete;
    final io.reactivex.functions.Action onTerminate;
    final io.reactivex.functions.Action onAfterTerminate;
    final io.reactivex.functions.Action onDispose;

    public ObservableDoOnEachLifecycle(io.reactivex.CompletableSource source, io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe, io.reactivex.functions.Consumer<? super Throwable> onError, io.reactivex.functions.Action onComplete, io.reactivex.functions.Action onTerminate, io.reactivex.functions.Action onAfterTerminate, io.reactivex.functions.Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        source.subscribe(new DoOnEachLifecycleObserver(observer));
    }

    final class DoOnEachLifecycleObserver implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
        final io.reactivex.CompletableObserver downstream;

        io.reactivex.disposables.Disposable upstream;

        DoOnEachLifecycleObserver(io.reactivex.CompletableObserver actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            try {
                // If onSubscribe throws, d is disposed, the upstream is marked DISPOSED and the
                // error is handed to the downstream through io.reactivex.internal.disposables.EmptyDisposable.n. This observer is never
                // forwarded.
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                d.dispose();
                upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
                io.reactivex.internal.disposables.EmptyDisposable.error(ex, downstream);
                return;
            }

            // validate runs after the callback, so the callback also sees a duplicate d. validate
            // then disposes that d and keeps the first upstream.
            if (io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            // DISPOSED here means the subscribe callback failed and the downstream already got
            // that error, so this error goes to the global handler.
            if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
                return;
            }
            try {
                onError.accept(t);
                // onTerminate is skipped when onError itself throws.
                onTerminate.run();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                // If onError or onTerminate throws, the downstream gets an io.reactivex.exceptions.CompositeException built from both
                // throwables.
                t = new io.reactivex.exceptions.CompositeException(t, ex);
            }
            // On the error path, onAfterTerminate runs even when a callback failed.
            downstream.onError(t);
            runAfterTerminate();
        }

        @Override
        public void onComplete() {
            if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
                // After a failed subscribe callback, completion is dropped silently.
                return;
            }
            // If onComplete or onTerminate throws, the downstream gets onError in place of onComplete(),
            // and onAfterTerminate does not run.
            try {
                onComplete.run();
                onTerminate.run();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                // Only the callback's exception is passed on here, unlike the error path, which
                // combines both throwables.
                downstream.onError(ex);
                return;
            }

            downstream.onComplete();
            runAfterTerminate();
        }

        /**
         * onAfterTerminate runs after the downstream. Its failure goes to io.reactivex.plugins.RxJavaPlugins.onError because the
         * downstream has already terminated.
         */
        void runAfterTerminate() {
            try {
                onAfterTerminate.run();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                io.reactivex.plugins.RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            // An onDispose failure goes to io.reactivex.plugins.RxJavaPlugins.onError and does not stop the upstream dispose.
            try {
                onDispose.run();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                io.reactivex.plugins.RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Delegates to the upstream. After a failed subscribe callback the upstream is
            // DISPOSED, so this reports true.
            return upstream.isDisposed();
        }
    }
}
