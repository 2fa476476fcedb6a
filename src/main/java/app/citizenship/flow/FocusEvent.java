/*
 * Keeps one shared FocusEvent, a DecorationUpdateScope subtype, created when the class
 * initializes.
 */
package app.citizenship.flow;

public final class FocusEvent extends DecorationUpdateScope {

    public final static FocusEvent instance;

    static {
        instance = new FocusEvent();
    }
}
