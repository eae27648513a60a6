package reactive;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Fails the stream as soon as an item arrives that downstream has not requested.
 */
public final class FlowableOnBackpressureError<T> extends SourceFlowable<T, T> {

    public FlowableOnBackpressureError(
            jd.f_2<T> source) {
        super(source);
    }

    @Override
    protected void k(ci.b_2<? super T> s) {

        source.j(new BackpressureErrorSubscriber<T>(s));
    }

    static final class BackpressureErrorSubscriber<T>
    extends AtomicLong
    implements jd.g_2<T>, ci.c_2 {

        final ci.b_2<? super T> downstream;

        ci.c_2 upstream;

        boolean done;

        BackpressureErrorSubscriber(ci.b_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void e(ci.c_2 s) {
            if (ce.b_2.t(this.upstream, s)) {
                this.upstream = s;

                downstream.e(this);

                // Upstream is asked for Long.MAX_VALUE, so overproduction shows up here as an item
                // with no outstanding request.
                s.h(Long.MAX_VALUE);
            }
        }

        @Override
        public void d(T t) {

            if (done) {
                return;
            }

            // The AtomicLong value holds outstanding requests, which h adds to. Zero means this
            // item was not requested.
            if (get() != 0L) {
                downstream.d(t);
                de.d_2.c(this, 1L);
            } else {
                // onError sets done, so later items are ignored and upstream is not cancelled
                // here.
                onError(new nd.c_2("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors after a terminal signal go to fe.a_2.r, so downstream gets at most one
            // terminal signal.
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
