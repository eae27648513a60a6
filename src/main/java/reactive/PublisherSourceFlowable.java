package reactive;

import jd.k_2;
import jd.p_2;

/**
 * Exposes an observable source as a flowable; downstream requests are ignored.
 * @param <T> the value type
 */
public final class PublisherSourceFlowable<T> extends jd.f_2<T> {

    private final k_2<T> source;

    public PublisherSourceFlowable(k_2<T> source) {
        this.source = source;
    }

    @Override
    protected void k(ci.b_2<? super T> s) {
        // Every subscription subscribes to source again, with its own adapter.
        source.a(new SubscriberAdapter<T>(s));
    }

    static final class SubscriberAdapter<T>
    implements p_2<T>, ci.c_2 {

        final ci.b_2<? super T> downstream;

        md.b_2 upstream;

        SubscriberAdapter(ci.b_2<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * The adapter is handed downstream as its subscription, so a downstream cancel reaches
         * upstream.dispose().
         */
        @Override
        public void c(md.b_2 d) {
            this.upstream = d;
            downstream.e(this);
        }

        @Override
        public void d(T t) {
            downstream.d(t);
        }

        @Override
        public void b() {
            downstream.b();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void cancel() {
            upstream.dispose();
        }

        @Override
        public void h(long n) {
            // requests are ignored
        }

    }

}
