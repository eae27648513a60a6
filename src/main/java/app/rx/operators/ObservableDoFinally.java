package app.rx.operators;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs finallyAction once, after the downstream gets b(), after onError, or on dispose.
 */
public final class ObservableDoFinally extends jd.b_2 {

    final jd.d_2 source;
    final od.a_2 finallyAction;

    public ObservableDoFinally(jd.d_2 source, od.a_2 action) {
        this.source = source;
        this.finallyAction = action;
    }

    @Override
    protected void o(jd.c_2 observer) {
        source.a(new DoFinallyObserver(observer, finallyAction));
    }

    static final class DoFinallyObserver extends AtomicInteger implements jd.c_2, md.b_2 {
        final jd.c_2 downstream;

        final od.a_2 finallyAction;

        md.b_2 upstream;

        DoFinallyObserver(jd.c_2 actual, od.a_2 onFinally) {
            this.downstream = actual;
            this.finallyAction = onFinally;
        }

        @Override
        public void c(md.b_2 d) {
            // The upstream is stored and this is forwarded only when pd.b_2.v accepts d.
            if (pd.b_2.v(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
            runFinally();
        }

        @Override
        public void b() {
            // The downstream is told first, so the action runs after it has seen the terminal
            // event.
            downstream.b();
            runFinally();
        }

        @Override
        public void dispose() {
            // A dispose after a terminal event does not run the action again because of the flag
            // in runFinally.
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean g() {
            return upstream.g();
        }

        // Runs the action at most once, whichever terminal event comes first
        void runFinally() {
            // The 0 to 1 switch guards against terminal and dispose racing. A failing action
            // cannot reach the downstream, which has already terminated.
            if (compareAndSet(0, 1)) {
                try {
                    finallyAction.run();
                } catch (Throwable ex) {
                    nd.b_2.b(ex);
                    fe.a_2.r(ex);
                }
            }
        }
    }
}
