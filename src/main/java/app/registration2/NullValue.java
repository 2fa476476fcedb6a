/*
 * Stateless JsonValue case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class NullValue extends JsonValue {
    public static final NullValue INSTANCE = new NullValue();
}
