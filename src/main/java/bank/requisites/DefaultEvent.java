/*
 * Stateless ViewEvent case, shared through its static INSTANCE constant.
 */
package bank.requisites;

public final class DefaultEvent extends ViewEvent {
    public static final DefaultEvent INSTANCE = new DefaultEvent();
}
