package app.rx.operators;

public final class ObservableFromRunnable extends jd.b_2 {

    final od.a_2 runnable;

    public ObservableFromRunnable(od.a_2 runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void o(jd.c_2 observer) {
        md.b_2 d = md.c_2.b();
        // The observer gets d before run, so it can dispose while the runnable executes.
        observer.c(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            nd.b_2.b(e);
            if (!d.g()) {
                observer.onError(e);
            } else {
                fe.a_2.r(e);
            }
            return;
        }
        // Completion is sent only while d.g() is false.
        if (!d.g()) {
            observer.b();
        }
    }
}
