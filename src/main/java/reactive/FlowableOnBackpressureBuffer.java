/*
 * Buffers every upstream item in a single-producer single-consumer queue and emits items only as
 * downstream requests them, while upstream is asked for Long.MAX_VALUE items. If a bounded queue
 * rejects an item, upstream is cancelled, the overflow action runs and a
 * MissingBackpressureException ends the stream. Items and terminal signals reach downstream only
 * through drain, which is serialized by the counter inherited from BasicIntQueueSubscription.
 * delayError decides whether an error waits behind buffered items.
 */
package reactive;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableOnBackpressureBuffer<T> extends SourceFlowable<T, T> {
    final int prefetch;
    final boolean unbounded;
    final boolean delayError;
    final io.reactivex.functions.Action onOverflow;

    public FlowableOnBackpressureBuffer(io.reactivex.Flowable<T> source, int prefetch, boolean unbounded,
                                        boolean delayError, io.reactivex.functions.Action onOverflow) {
        super(source);
        this.prefetch = prefetch;
        this.delayError = delayError;
        this.unbounded = unbounded;
        this.onOverflow = onOverflow;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        source.subscribe(new BackpressureBufferSubscriber<T>(s, prefetch, unbounded, delayError, onOverflow));
    }

    static final class BackpressureBufferSubscriber<T> extends io.reactivex.internal.subscriptions.BasicIntQueueSubscription<T>
            implements io.reactivex.FlowableSubscriber<T> {

        final org.reactivestreams.Subscriber<? super T> downstream;

        final io.reactivex.internal.fuseable.SimplePlainQueue<T> queue;

        final boolean delayError;

        final io.reactivex.functions.Action onOverflow;

        org.reactivestreams.Subscription upstream;

        /**
         * Volatile because cancel may run on a different thread from the one in drain, which
         * checks this flag on each item.
         */
        volatile boolean cancelled;

        /**
         * onError writes error before this volatile flag, so any drain that reads done as true
         * also sees the error.
         */
        volatile boolean done;
        Throwable error;

        /**
         * Outstanding downstream demand; Long.MAX_VALUE counts as unbounded, and drain never
         * subtracts from it.
         */
        final AtomicLong requested = new AtomicLong();

        boolean outputFused;

        BackpressureBufferSubscriber(org.reactivestreams.Subscriber<? super T> actual, int bufferSize, boolean unbounded, boolean delayError,
                                     io.reactivex.functions.Action onOverflow) {
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.delayError = delayError;
            // With unbounded, bufferSize is passed to io.reactivex.internal.queue.SpscLinkedArrayQueue; otherwise to io.reactivex.internal.queue.SpscArrayQueue. A failed offer
            // is treated as overflow.
            this.queue = unbounded ? new io.reactivex.internal.queue.SpscLinkedArrayQueue<T>(bufferSize)
                    : new io.reactivex.internal.queue.SpscArrayQueue<T>(bufferSize);
        }

        @Override
        public void onSubscribe(org.reactivestreams.Subscription s) {
            if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // Downstream gets this subscription before upstream is asked for items, so a
                // request or cancel made in its onSubscribe is in place before the first onNext.
                downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Upstream is cancelled before the error is raised so that no further items arrive;
            // the rejected item is not kept.
            if (!queue.offer(t)) {
                upstream.cancel();
                Throwable ex = new io.reactivex.exceptions.MissingBackpressureException("Buffer is full");
                // A throwing overflow action becomes the cause of the backpressure error instead
                // of replacing it; fatal errors are rethrown.
                try {
                    onOverflow.run();
                } catch (Throwable e) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                    ex.initCause(e);
                }
                onError(ex);
                return;
            }
            if (outputFused) {
                downstream.onNext(null);
            } else {
                drain();
            }
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            if (outputFused) {
                downstream.onError(t);
            } else {
                drain();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            if (outputFused) {
                downstream.onComplete();
            } else {
                drain();
            }
        }

        @Override
        public void request(long n) {
            if (!outputFused) {
                // Non-positive amounts fail validate and add nothing; additions are capped at
                // Long.MAX_VALUE.
                if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n)) {
                    io.reactivex.internal.util.BackpressureHelper.add(requested, n);
                    drain();
                }
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // Clears the queue only when no drain is running; a running drain sees cancelled
                // in checkTerminated and clears the queue there.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        void drain() {
            // Only the caller that moves the counter from 0 runs the loop; concurrent callers just
            // increment it, which forces another pass.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final org.reactivestreams.Subscriber<? super T> downstream = this.downstream;
            final io.reactivex.internal.fuseable.SimplePlainQueue<T> q = queue;

            do {
                long requests = requested.get();
                long emitted = 0L;

                while (emitted != requests) {
                    // done is read before polling. If it was already true, every item was offered
                    // before it, so an empty poll means the stream has really finished.
                    boolean d = done;
                    T v = q.poll();
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, downstream)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    downstream.onNext(v);

                    emitted++;
                }

                // Lets a terminal signal through even when demand is used up. For example, with
                // requests 2 and two items sent, an upstream that has completed with an empty
                // queue gets onComplete now.
                if (emitted == requests) {
                    if (checkTerminated(done, q.isEmpty(), downstream)) {
                        return;
                    }
                }

                // Example: requests 5 and emitted 3 lower requested by 3, keeping any demand added
                // in the meantime.
                if (emitted != 0L && requests != Long.MAX_VALUE) {
                    requested.addAndGet(-emitted);
                }

                // Subtracting the handled count leaves 0 when nothing new arrived; otherwise
                // another pass handles the new signals.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }

        /**
         * With delayError, termination waits until the queue is empty so that buffered items come
         * before the error. Without it, an error clears the queue and goes out at once, and only
         * completion waits for an empty queue.
         */
        boolean checkTerminated(boolean d, boolean empty, org.reactivestreams.Subscriber<? super T> a) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                if (delayError) {
                    if (empty) {
                        Throwable e = error;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        return true;
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {
                        queue.clear();
                        a.onError(e);
                        return true;
                    } else
                    if (empty) {
                        a.onComplete();
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public int requestFusion(int mode) {
            // The real library asks for this; fusion is never granted, so outputFused stays false.
            return NONE;
        }

        @Override
        public T poll() {
            return queue.poll();
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public void clear() {
            queue.clear();
        }

    }
}
