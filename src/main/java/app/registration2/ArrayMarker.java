/*
 * Field-free Kind case; callers reuse the single INSTANCE constant.
 */
package app.registration2;

public final class ArrayMarker extends Kind {
    public static final ArrayMarker INSTANCE = new ArrayMarker();
}
