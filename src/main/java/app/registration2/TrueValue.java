/*
 * Stateless JsonValue case; callers share the single INSTANCE constant.
 */
package app.registration2;

public final class TrueValue extends JsonValue {
    public static final TrueValue INSTANCE = new TrueValue();
}
