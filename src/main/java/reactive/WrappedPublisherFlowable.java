package reactive;

/**
 * Exposes a publisher as a flowable.
 * @param <T> the value type
 */
public final class WrappedPublisherFlowable<T> extends io.reactivex.Flowable<T> {

    final org.reactivestreams.Publisher<? extends T> source;

    public WrappedPublisherFlowable(org.reactivestreams.Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        // Subscribers go straight to source, with no wrapping or checks.
        source.subscribe(s);
    }

}
