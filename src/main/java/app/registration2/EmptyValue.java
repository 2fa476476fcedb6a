/*
 * Field-free JsonValue case; callers share the single INSTANCE constant.
 */
package app.registration2;

public final class EmptyValue extends JsonValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
