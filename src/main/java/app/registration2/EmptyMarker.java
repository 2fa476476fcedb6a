/*
 * Stateless JsonValue case, reused through its static INSTANCE constant.
 */
package app.registration2;

public final class EmptyMarker extends JsonValue {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
