/*
 * Holds one shared BlurEvent, a DecorationUpdateScope subtype, created at class initialization.
 */
package app.citizenship.flow;

public final class BlurEvent extends DecorationUpdateScope {

    public final static BlurEvent instance;

    static {
        instance = new BlurEvent();
    }
}
