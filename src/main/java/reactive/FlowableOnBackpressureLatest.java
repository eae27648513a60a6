/*
 * Keeps only the newest unrequested upstream item and emits it when downstream demand allows, so
 * items that arrive faster than they are requested are overwritten. Upstream is asked for
 * everything. Each signal stores its value or terminal state and then calls drain, which is
 * serialized by the subscriber's own AtomicInteger counter and emits against the AtomicLong
 * demand. An error skips any pending item, while completion waits until the pending item has been
 * delivered.
 */
package reactive;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableOnBackpressureLatest<T> extends SourceFlowable<T, T> {

    public FlowableOnBackpressureLatest(io.reactivex.Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.subscribe(new BackpressureLatestSubscriber<T>(s));
    }

    static final class BackpressureLatestSubscriber<T>
    extends AtomicInteger
    implements io.reactivex.FlowableSubscriber<T>, org.reactivestreams.Subscription {

        final org.reactivestreams.Subscriber<? super T> downstream;

        final AtomicLong requested;

        /**
         * One-slot holder: null means nothing is pending, and a new value replaces one not yet
         * emitted. Example: with no demand, items a, b and c arrive, only c remains, and a later
         * request(1) emits c.
         */
        final AtomicReference<T> queue;

        org.reactivestreams.Subscription upstream;

        volatile boolean cancelled;

        volatile boolean done;
        Throwable error;

        BackpressureLatestSubscriber(org.reactivestreams.Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.requested = new AtomicLong();
            this.queue = new AtomicReference<T>();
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
            queue.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so drain sees the error whenever it sees
            // done.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n)) {
                io.reactivex.internal.util.BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // Clears the slot only when no drain is active; an active drain clears it through
                // checkTerminated.
                if (getAndIncrement() == 0) {
                    queue.lazySet(null);
                }
            }
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final org.reactivestreams.Subscriber<? super T> downstream = this.downstream;
            final AtomicLong requested = this.requested;
            final AtomicReference<T> queue = this.queue;

            do {
                long emitted = 0L;

                // Demand is reread on every loop, so requests added during emission are used in
                // the same pass.
                while (emitted != requested.get()) {
                    boolean d = done;
                    // getAndSet takes the value and empties the slot in one step. A value stored
                    // concurrently is either taken now or left for the next pass, never lost or
                    // sent twice.
                    T v = queue.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, downstream, queue)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    downstream.onNext(v);

                    emitted++;
                }

                // Lets completion or an error go out even when demand is used up.
                if (emitted == requested.get()) {
                    if (checkTerminated(done, queue.get() == null, downstream, queue)) {
                        return;
                    }
                }

                if (emitted != 0) {
                    // BackpressureHelper.produced leaves an unbounded Long.MAX_VALUE demand
                    // unchanged, so no separate check is needed here.
                    io.reactivex.internal.util.BackpressureHelper.produced(requested, emitted);
                }

                missed = addAndGet(-missed);
            } while (missed != 0);
        }

        /**
         * An error clears the slot and is sent at once. Completion is sent only once the slot is
         * empty, so a last item waiting for demand delays onComplete until it is requested and
         * emitted.
         */
        boolean checkTerminated(boolean d, boolean empty, org.reactivestreams.Subscriber<?> a,
                                AtomicReference<T> queue) {
            if (cancelled) {
                queue.lazySet(null);
                return true;
            }
            if (d) {
                Throwable e = error;
                if (e != null) {
                    queue.lazySet(null);
                    a.onError(e);
                    return true;
                } else
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }
    }
}
