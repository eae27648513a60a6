/*
 * Subclasses implement only onNext, and may override the rest, for example to keep the Disposable
 * that onSubscribe ignores.
 */
package observers;

import com.dratavo.common_uses.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for streams whose values are all a subscriber cares about: subclasses handle
 * onNext; completion is ignored and errors are logged.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to DensityUtils.logError and are not rethrown, so the stream ends without
        // reaching any other handler.
        DensityUtils.logError(e);
    }

    @Override
    public void onComplete() {
    }
}
