package reactive;

/**
 * Exposes a publisher as a flowable.
 * @param <T> the value type
 */
public final class WrappedPublisherFlowable<T> extends jd.f_2<T> {

    final ci.a_2<? extends T> source;

    public WrappedPublisherFlowable(ci.a_2<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void k(ci.b_2<? super T> s) {
        // Subscribers go straight to source, with no wrapping or checks.
        source.a(s);
    }

}
