/*
 * Base for operators that wrap one upstream Flowable; a null source fails construction with a
 * NullPointerException.
 */
package reactive;

abstract class SourceFlowable<T, R> extends io.reactivex.Flowable<R> {
    protected final io.reactivex.Flowable<T> source;

    SourceFlowable(io.reactivex.Flowable<T> source) {
        this.source = io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source is null");
    }
}
