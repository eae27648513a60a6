/*
 * A Completable that moves its source's terminal signal onto a Scheduler. The observer schedules
 * itself as a task there and, when the task runs, passes on the stored error or the completion.
 * The observer's AtomicReference first holds the upstream Disposable and later the scheduled task,
 * so a single dispose call cancels whichever is current.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;

public final class ObservableOnErrorReturn extends io.reactivex.Completable {
    final io.reactivex.CompletableSource source;
    final Scheduler resumeFunction;

    public ObservableOnErrorReturn(io.reactivex.CompletableSource source, Scheduler resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        source.subscribe(new OnErrorReturnObserver(observer, resumeFunction));
    }

    /**
     * Terminal events are not forwarded directly. This Runnable is handed to resumeFunction.scheduleDirect, and
     * run() forwards the stored event later.
     */
    static final class OnErrorReturnObserver extends AtomicReference<io.reactivex.disposables.Disposable> implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable, Runnable {
        final io.reactivex.CompletableObserver downstream;

        final Scheduler resumeFunction;

        /**
         * Set before scheduling and read in run; null there means the source completed.
         */
        Throwable error;

        OnErrorReturnObserver(io.reactivex.CompletableObserver actual, Scheduler resumeFunction) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // The downstream gets this only when io.reactivex.internal.disposables.DisposableHelper.setOnce accepts d.
            if (io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            // replace swaps in the scheduled task without disposing the finished upstream. If this
            // observer was already disposed, replace disposes the new task so that nothing is
            // delivered.
            io.reactivex.internal.disposables.DisposableHelper.replace(this, resumeFunction.scheduleDirect(this));
        }

        @Override
        public void onComplete() {
            io.reactivex.internal.disposables.DisposableHelper.replace(this, resumeFunction.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            // Disposes whatever the reference holds, upstream or pending task, and marks it
            // DISPOSED.
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
        }

        // Delivers the stored terminal event on the scheduled thread
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                // Cleared before delivery so this observer no longer holds the throwable.
                error = null;
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }
}
