/*
 * Stateless Kind case; callers share the single INSTANCE constant.
 */
package app.registration2;

public final class ObjectMarker extends Kind {
    public static final ObjectMarker INSTANCE = new ObjectMarker();
}
