/*
 * Field-free Kind case, reused through its static INSTANCE constant.
 */
package app.registration2;

public final class NullMarker extends Kind {
    public static final NullMarker INSTANCE = new NullMarker();
}
