package app.rx.operators;

import java.util.concurrent.Callable;

/**
 * Only completion or the error is signalled; the value the callable returns is dropped.
 */
public final class ObservableFromCallable extends jd.b_2 {
    final Callable<?> callable;

    public ObservableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void o(jd.c_2 observer) {
        md.b_2 d = md.c_2.b();
        // The observer gets d before the call, so a dispose during the call suppresses later
        // events.
        observer.c(d);
        try {
            callable.call();
        } catch (Throwable e) {
            nd.b_2.b(e);
            // After disposal the error goes to fe.a_2.r instead of the observer.
            if (!d.g()) {
                observer.onError(e);
            } else {
                fe.a_2.r(e);
            }
            return;
        }
        if (!d.g()) {
            observer.b();
        }
    }
}
