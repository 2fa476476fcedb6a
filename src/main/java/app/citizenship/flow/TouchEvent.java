/*
 * Exposes a single shared TouchEvent, created once during static initialization.
 */
package app.citizenship.flow;

public final class TouchEvent extends EventBase {

    public final static TouchEvent instance;

    static {
        instance = new TouchEvent();
    }
}
