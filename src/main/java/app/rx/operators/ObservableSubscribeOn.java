package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import jd.q_2;

public final class ObservableSubscribeOn extends jd.b_2 {
    final jd.d_2 source;
    final q_2 scheduler;

    public ObservableSubscribeOn(jd.d_2 source, q_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void o(jd.c_2 observer) {
        // The downstream gets parent before scheduling, so it can dispose before the subscription
        // runs.
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        observer.c(parent);
        md.b_2 f = scheduler.b(parent);
        // The scheduled task is kept in sequential, so dispose also cancels a subscription that
        // has not run yet.
        parent.sequential.a(f);
    }

    static final class SubscribeOnObserver extends AtomicReference<md.b_2> implements jd.c_2, md.b_2, Runnable {
        final jd.c_2 downstream;

        final pd.e_2 sequential;
        final jd.d_2 source;

        SubscribeOnObserver(jd.c_2 actual, jd.d_2 source) {
            this.downstream = actual;
            this.source = source;
            this.sequential = new pd.e_2();
        }

        @Override
        public void c(md.b_2 d) {
            // d is stored through pd.b_2.q but not forwarded; the downstream already holds this.
            pd.b_2.q(this, d);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void b() {
            downstream.b();
        }

        @Override
        public void dispose() {
            // Clears the upstream first, then the scheduled task.
            pd.b_2.h(this);
            sequential.dispose();
        }

        @Override
        public boolean g() {
            return pd.b_2.k(get());
        }

        // Subscribes to the source on the scheduler's thread
        @Override
        public void run() {
            source.a(this);
        }
    }
}
