package app.async;

/**
 * Source side of the push contract, which registers a Subscriber through subscribe.
 */
public interface Publisher {
    void subscribe(Subscriber subscriber);
}
