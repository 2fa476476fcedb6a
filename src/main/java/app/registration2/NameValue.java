/*
 * JsonValue case carrying one String value, fixed at construction.
 */
package app.registration2;

public final class NameValue extends JsonValue {
    public final String value;

    public NameValue(String str) {
        this.value = str;
    }
}
