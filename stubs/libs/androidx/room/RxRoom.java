package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stand-in for androidx.room.RxRoom of room-rxjava2, which the registry does not serve: only the
 * member the app's DAO calls. createSingle runs the query's Callable each time the Single is
 * subscribed to and emits its result or its error.
 */
public class RxRoom {

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
