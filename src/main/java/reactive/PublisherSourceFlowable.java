/*
 * Adapts an RxJava Observable into a Flowable by wrapping each downstream Subscriber in an
 * Observer that forwards every signal unchanged. Cancelling the subscription disposes the
 * Observable subscription. Because demand is not honoured, the Observable's emission rate reaches
 * downstream directly, with no buffering.
 */
package reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Exposes an observable source as a flowable; downstream requests are ignored.
 * @param <T> the value type
 */
public final class PublisherSourceFlowable<T> extends io.reactivex.Flowable<T> {

    private final Observable<T> source;

    public PublisherSourceFlowable(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        // Each subscription gets its own adapter, which holds the Disposable needed to cancel it.
        source.subscribe(new SubscriberAdapter<T>(s));
    }

    static final class SubscriberAdapter<T>
    implements Observer<T>, org.reactivestreams.Subscription {

        final org.reactivestreams.Subscriber<? super T> downstream;

        io.reactivex.disposables.Disposable upstream;

        SubscriberAdapter(org.reactivestreams.Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            this.upstream = d;
            // Downstream's subscription is this adapter, so storing the Disposable first lets a
            // cancel made inside downstream's onSubscribe reach it.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void cancel() {
            upstream.dispose();
        }

        @Override
        public void request(long n) {
            // requests are ignored
        }

    }

}
