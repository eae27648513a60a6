package reactive;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Items that arrive while downstream has no outstanding request are handed to onDrop and not
 * buffered.
 */
public final class FlowableOnBackpressureDrop<T> extends SourceFlowable<T, T> implements od.d_2<T> {

    final od.d_2<? super T> onDrop;

    public FlowableOnBackpressureDrop(jd.f_2<T> source) {
        super(source);
        // The operator is its own onDrop, and accept does nothing, so dropped items are discarded
        // silently.
        this.onDrop = this;
    }

    @Override
    public void accept(T t) {
        // nothing
    }

    @Override
    protected void k(ci.b_2<? super T> s) {
        source.j(new DropSubscriber<T>(s, onDrop));
    }

    static final class DropSubscriber<T> extends AtomicLong implements jd.g_2<T>, ci.c_2 {

        final ci.b_2<? super T> downstream;
        final od.d_2<? super T> onDrop;

        ci.c_2 upstream;

        boolean done;

        DropSubscriber(ci.b_2<? super T> actual, od.d_2<? super T> onDrop) {
            this.downstream = actual;
            this.onDrop = onDrop;
        }

        @Override
        public void e(ci.c_2 s) {
            if (ce.b_2.t(this.upstream, s)) {
                this.upstream = s;
                downstream.e(this);
                // Upstream is asked for Long.MAX_VALUE, so the upstream never waits; this operator
                // drops items instead.
                s.h(Long.MAX_VALUE);
            }
        }

        @Override
        public void d(T t) {
            if (done) {
                return;
            }

            // The AtomicLong value holds outstanding requests, which h adds to. An item is emitted
            // only while that value is nonzero.
            if (get() != 0L) {
                downstream.d(t);
                de.d_2.c(this, 1L);
            } else {
                // If onDrop throws, upstream is cancelled and the exception ends the stream as an
                // error.
                try {
                    onDrop.accept(t);
                } catch (Throwable ex) {
                    nd.b_2.b(ex);
                    cancel();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // After a terminal signal, later errors go to fe.a_2.r and not downstream, so
            // downstream gets at most one terminal signal.
            if (done) {
                fe.a_2.r(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void b() {
            if (done) {
                return;
            }
            done = true;
            downstream.b();
        }

        @Override
        public void h(long n) {
            if (ce.b_2.q(n)) {
                de.d_2.a(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
