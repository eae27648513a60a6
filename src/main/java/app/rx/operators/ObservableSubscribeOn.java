/*
 * A Completable that subscribes to its source on a Scheduler's thread instead of the caller's.
 * subscribeActual gives the subscriber a SubscribeOnObserver first, then schedules that observer
 * as a task whose run subscribes to the source. Terminal signals are forwarded as they arrive, on
 * whatever thread the source emits them.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;

public final class ObservableSubscribeOn extends io.reactivex.Completable {
    final io.reactivex.CompletableSource source;
    final Scheduler scheduler;

    public ObservableSubscribeOn(io.reactivex.CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        // The subscriber gets the Disposable before scheduling, so it can dispose before the
        // source is ever subscribed.
        observer.onSubscribe(parent);
        io.reactivex.disposables.Disposable f = scheduler.scheduleDirect(parent);
        // The scheduled task goes into sequential so that dispose can cancel it if it has not run
        // yet.
        parent.sequential.replace(f);
    }

    /**
     * The inherited reference holds the source's Disposable, and sequential holds the scheduled
     * task.
     */
    static final class SubscribeOnObserver extends AtomicReference<io.reactivex.disposables.Disposable> implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable, Runnable {
        final io.reactivex.CompletableObserver downstream;

        final io.reactivex.internal.disposables.SequentialDisposable sequential;
        final io.reactivex.CompletableSource source;

        SubscribeOnObserver(io.reactivex.CompletableObserver actual, io.reactivex.CompletableSource source) {
            this.downstream = actual;
            this.source = source;
            this.sequential = new io.reactivex.internal.disposables.SequentialDisposable();
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // d is stored through io.reactivex.internal.disposables.DisposableHelper.setOnce but not forwarded; the downstream already holds this.
            io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
            // Both are disposed: the source's subscription and, if it is still pending, the
            // scheduled subscribe.
            sequential.dispose();
        }

        @Override
        public boolean isDisposed() {
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
        }

        // Subscribes to the source on the scheduler's thread
        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
