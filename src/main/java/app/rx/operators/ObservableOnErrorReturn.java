package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import jd.q_2;

public final class ObservableOnErrorReturn extends jd.b_2 {
    final jd.d_2 source;
    final q_2 resumeFunction;

    public ObservableOnErrorReturn(jd.d_2 source, q_2 resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    protected void o(jd.c_2 observer) {
        source.a(new OnErrorReturnObserver(observer, resumeFunction));
    }

    /**
     * Terminal events are not forwarded directly. This Runnable is handed to resumeFunction.b, and
     * run() forwards the stored event later.
     */
    static final class OnErrorReturnObserver extends AtomicReference<md.b_2> implements jd.c_2, md.b_2, Runnable {
        final jd.c_2 downstream;

        final q_2 resumeFunction;

        Throwable error;

        OnErrorReturnObserver(jd.c_2 actual, q_2 resumeFunction) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void c(md.b_2 d) {
            // The downstream gets this only when pd.b_2.q accepts d.
            if (pd.b_2.q(this, d)) {
                downstream.c(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            // The error is stored before scheduling so run() can read it.
            error = t;
            pd.b_2.m(this, resumeFunction.b(this));
        }

        @Override
        public void b() {
            pd.b_2.m(this, resumeFunction.b(this));
        }

        @Override
        public void dispose() {
            pd.b_2.h(this);
        }

        @Override
        public boolean g() {
            return pd.b_2.k(get());
        }

        // Delivers the stored terminal event on the scheduled thread
        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                // The error is cleared so it is delivered only once.
                error = null;
                downstream.onError(ex);
            } else {
                downstream.b();
            }
        }
    }
}
