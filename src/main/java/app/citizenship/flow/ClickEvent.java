/*
 * Exposes a single ClickEvent instance, a FocusState subtype, built once at class load.
 */
package app.citizenship.flow;

public final class ClickEvent extends FocusState {

    public final static ClickEvent instance;

    static {
        instance = new ClickEvent();
    }
}
