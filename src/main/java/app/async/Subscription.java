package app.async;

/**
 * Link handed to a Subscriber, with request taking a long count and cancel.
 */
public interface Subscription {
    void request(long n);
    void cancel();
}
