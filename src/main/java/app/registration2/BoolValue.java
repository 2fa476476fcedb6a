/*
 * JsonValue case holding one boolean, set once in the constructor.
 */
package app.registration2;

public final class BoolValue extends JsonValue {
    public final boolean value;

    public BoolValue(boolean z) {
        this.value = z;
    }
}
