/*
 * One shared ScrollEvent, an EventBase subtype, created during static initialization.
 */
package app.citizenship.flow;

public final class ScrollEvent extends EventBase {

    public final static ScrollEvent instance;

    static {
        instance = new ScrollEvent();
    }
}
