/*
 * Single shared instance of the other PhoneRequestBase case shown here.
 */
package app.mode;

public final class SingleMode extends PhoneRequestBase {
    public static final SingleMode INSTANCE = new SingleMode();
}
