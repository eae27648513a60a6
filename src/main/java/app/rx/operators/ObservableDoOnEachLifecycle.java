package app.rx.operators;

public final class ObservableDoOnEachLifecycle extends jd.b_2 {

    final jd.d_2 source;

    final od.d_2<? super md.b_2> onSubscribe;
    final od.d_2<? super Throwable> onError;
    final od.a_2 onComplete;
    final od.a_2 onTerminate;
    final od.a_2 onAfterTerminate;
    final od.a_2 onDispose;

    public ObservableDoOnEachLifecycle(jd.d_2 source, od.d_2<? super md.b_2> onSubscribe, od.d_2<? super Throwable> onError, od.a_2 onComplete, od.a_2 onTerminate, od.a_2 onAfterTerminate, od.a_2 onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void o(jd.c_2 observer) {
        source.a(new DoOnEachLifecycleObserver(observer));
    }

    /**
     * Calls the lifecycle callbacks around each event and keeps the downstream's terminal events
     * consistent when a callback throws.
     */
    final class DoOnEachLifecycleObserver implements jd.c_2, md.b_2 {
        final jd.c_2 downstream;

        md.b_2 upstream;

        DoOnEachLifecycleObserver(jd.c_2 actual) {
            this.downstream = actual;
        }

        @Override
        public void c(md.b_2 d) {
            try {
                // If onSubscribe throws, d is disposed, the upstream is marked DISPOSED and the
                // error is handed to the downstream through pd.c_2.n. This observer is never
                // forwarded.
                onSubscribe.accept(d);
            } catch (Throwable ex) {
                nd.b_2.b(ex);
                d.dispose();
                upstream = pd.b_2.DISPOSED;
                pd.c_2.n(ex, downstream);
                return;
            }

            if (pd.b_2.v(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            // DISPOSED is set only when onSubscribe failed. Later terminal events therefore skip
            // the downstream, which has already received that error.
            if (upstream == pd.b_2.DISPOSED) {
                fe.a_2.r(t);
                return;
            }
            try {
                onError.accept(t);
                onTerminate.run();
            } catch (Throwable ex) {
                nd.b_2.b(ex);
                // If onError or onTerminate throws, the downstream gets an nd.a_2 built from both
                // throwables.
                t = new nd.a_2(t, ex);
            }
            downstream.onError(t);
            runAfterTerminate();
        }

        @Override
        public void b() {
            if (upstream == pd.b_2.DISPOSED) {
                return;
            }
            // If onComplete or onTerminate throws, the downstream gets onError in place of b(),
            // and onAfterTerminate does not run.
            try {
                onComplete.run();
                onTerminate.run();
            } catch (Throwable ex) {
                nd.b_2.b(ex);
                downstream.onError(ex);
                return;
            }

            downstream.b();
            runAfterTerminate();
        }

        /**
         * onAfterTerminate runs after the downstream. Its failure goes to fe.a_2.r because the
         * downstream has already terminated.
         */
        void runAfterTerminate() {
            try {
                onAfterTerminate.run();
            } catch (Throwable ex) {
                nd.b_2.b(ex);
                fe.a_2.r(ex);
            }
        }

        @Override
        public void dispose() {
            // An onDispose failure goes to fe.a_2.r and does not stop the upstream dispose.
            try {
                onDispose.run();
            } catch (Throwable ex) {
                nd.b_2.b(ex);
                fe.a_2.r(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean g() {
            return upstream.g();
        }
    }
}
