package app.rx.operators;

public final class ObservableFromRunnable extends io.reactivex.Completable {

    final io.reactivex.functions.Action runnable;

    public ObservableFromRunnable(io.reactivex.functions.Action runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void o(io.reactivex.CompletableObserver observer) {
        io.reactivex.disposables.Disposable d = io.reactivex.disposables.Disposables.b();
        // The observer gets d before run, so it can dispose while the runnable executes.
        observer.c(d);
        try {
            runnable.run();
        } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.b(e);
            if (!d.g()) {
                observer.onError(e);
            } else {
                io.reactivex.plugins.RxJavaPlugins.r(e);
            }
            return;
        }
        // Completion is sent only while d.g() is false.
        if (!d.g()) {
            observer.b();
        }
    }
}
