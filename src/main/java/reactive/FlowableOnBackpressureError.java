/*
 * Passes items downstream while demand remains. It ends the stream with a
 * MissingBackpressureException the first time an item arrives with no outstanding request.
 * Upstream is asked for everything, downstream demand is tracked in the subscriber's own
 * AtomicLong value, and the done flag makes items that arrive after the stream ends be ignored.
 */
package reactive;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableOnBackpressureError<T> extends SourceFlowable<T, T> {

    public FlowableOnBackpressureError(
            io.reactivex.Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {

        source.subscribe(new BackpressureErrorSubscriber<T>(s));
    }

    static final class BackpressureErrorSubscriber<T>
    extends AtomicLong
    implements io.reactivex.FlowableSubscriber<T>, org.reactivestreams.Subscription {

        final org.reactivestreams.Subscriber<? super T> downstream;

        org.reactivestreams.Subscription upstream;

        /**
         * Not volatile; only the upstream signal path sets it, including the overflow branch of
         * onNext.
         */
        boolean done;

        BackpressureErrorSubscriber(org.reactivestreams.Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription s) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Upstream is never throttled; the operator detects overruns rather than
                // preventing them.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {

            if (done) {
                return;
            }

            // Example: request(1) lets one item through and drops the count to 0. The next item,
            // if no request arrived in the meantime, triggers the error.
            if (get() != 0L) {
                downstream.onNext(t);
                io.reactivex.internal.util.BackpressureHelper.produced(this, 1L);
            } else {
                // onError sets done, so later items are ignored; upstream is cancelled
                // here.
                upstream.cancel();
                onError(new io.reactivex.exceptions.MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors after a terminal signal go to io.reactivex.plugins.RxJavaPlugins.onError, so downstream gets at most one
            // terminal signal.
            if (done) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n)) {
                // Demand is added with a cap at Long.MAX_VALUE; non-positive amounts add nothing.
                io.reactivex.internal.util.BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            // cancel does not set done, so signals that still arrive from upstream are handled as
            // usual.
            upstream.cancel();
        }
    }
}
