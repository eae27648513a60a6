/*
 * Passes upstream items downstream only while there is outstanding demand and discards the rest.
 * Upstream is asked for everything at subscription. The subscriber, itself an AtomicLong, holds
 * the downstream request count, which onNext spends one item at a time. Discarded items go to this
 * operator's own accept, which does nothing with them.
 */
package reactive;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableOnBackpressureDrop<T> extends SourceFlowable<T, T> implements io.reactivex.functions.Consumer<T> {

    final io.reactivex.functions.Consumer<? super T> onDrop;

    public FlowableOnBackpressureDrop(io.reactivex.Flowable<T> source) {
        super(source);
        this.onDrop = this;
    }

    @Override
    public void accept(T t) {
        // nothing
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.subscribe(new DropSubscriber<T>(s, onDrop));
    }

    /**
     * The inherited long value is the outstanding downstream demand.
     */
    static final class DropSubscriber<T> extends AtomicLong implements io.reactivex.FlowableSubscriber<T>, org.reactivestreams.Subscription {

        final org.reactivestreams.Subscriber<? super T> downstream;
        final io.reactivex.functions.Consumer<? super T> onDrop;

        org.reactivestreams.Subscription upstream;

        /**
         * Plain field, not volatile: only the upstream signal methods read and write it.
         */
        boolean done;

        DropSubscriber(org.reactivestreams.Subscriber<? super T> actual, io.reactivex.functions.Consumer<? super T> onDrop) {
            this.downstream = actual;
            this.onDrop = onDrop;
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription s) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Example: after request(2), the first two items go through and bring the count to 0,
            // and a third item arriving before another request is dropped.
            // BackpressureHelper.produced leaves an unbounded Long.MAX_VALUE count unchanged.
            if (get() != 0L) {
                downstream.onNext(t);
                io.reactivex.internal.util.BackpressureHelper.produced(this, 1L);
            } else {
                // A failing drop handler ends the stream: upstream is cancelled and the exception
                // goes downstream as the error. Fatal errors are rethrown instead.
                try {
                    onDrop.accept(t);
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    cancel();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // After a terminal signal, later errors go to io.reactivex.plugins.RxJavaPlugins.onError and not downstream, so
            // downstream gets at most one terminal signal.
            if (done) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // A completion after a terminal signal is ignored silently, unlike a late error.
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
            upstream.cancel();
        }
    }
}
