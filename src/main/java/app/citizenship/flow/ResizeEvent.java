/*
 * Holds a single ResizeEvent, a DecorationUpdateScope subtype, built once at class load.
 */
package app.citizenship.flow;

public final class ResizeEvent extends DecorationUpdateScope {

    public final static ResizeEvent instance;

    static {
        instance = new ResizeEvent();
    }
}
