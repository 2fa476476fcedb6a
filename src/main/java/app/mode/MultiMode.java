/*
 * Single shared instance of a PhoneRequestBase case that carries no data.
 */
package app.mode;

public final class MultiMode extends PhoneRequestBase {
    public static final MultiMode INSTANCE = new MultiMode();
}
