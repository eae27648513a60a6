package reactive;

/**
 * Base class for operators that wrap one upstream flowable, held in source.
 */
abstract class SourceFlowable<T, R> extends jd.f_2<R> {
    protected final jd.f_2<T> source;

    SourceFlowable(jd.f_2<T> source) {
        this.source = qd.b_2.d(source, "source is null");
    }
}
