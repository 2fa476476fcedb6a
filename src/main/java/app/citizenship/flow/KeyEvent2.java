/*
 * Provides one shared KeyEvent2, a FocusState subtype, created during static initialization.
 */
package app.citizenship.flow;

public final class KeyEvent2 extends FocusState {

    public final static KeyEvent2 instance;

    static {
        instance = new KeyEvent2();
    }
}
