/*
 * Field-free JsonValue case; callers reuse the single INSTANCE constant.
 */
package app.registration2;

public final class ListValue extends JsonValue {
    public static final ListValue INSTANCE = new ListValue();
}
