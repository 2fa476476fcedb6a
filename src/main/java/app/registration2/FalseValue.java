/*
 * JsonValue case that keeps no field; each construction makes a new object.
 */
package app.registration2;

public final class FalseValue extends JsonValue {
    public FalseValue(boolean z) {
    }
}
