package app.async;

/**
 * Callbacks a Publisher signals: a subscription handle, each value, an error or completion.
 */
public interface Subscriber {
    void onSubscribe(Subscription subscription);
    void onNext(Object value);
    void onError(Throwable error);
    void onComplete();
}
