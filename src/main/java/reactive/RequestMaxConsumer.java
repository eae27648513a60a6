/*
 * Stateless enum singleton shared by all callers; applying it lifts any demand limit on the given
 * subscription.
 */
package reactive;

/**
 * Calls {@link org.reactivestreams.Subscription#request(long)} with {@link Long#MAX_VALUE}.
 */
public enum RequestMaxConsumer implements io.reactivex.functions.Consumer<org.reactivestreams.Subscription> {
    INSTANCE;

    @Override
    public void accept(org.reactivestreams.Subscription t) {
        t.request(Long.MAX_VALUE);
    }
}
