/*
 * Stateless Kind case, reused via its static INSTANCE constant.
 */
package app.registration2;

public final class MapKind extends Kind {
    public static final MapKind INSTANCE = new MapKind();
}
