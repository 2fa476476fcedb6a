/*
 * JsonValue case carrying one String value, fixed at construction.
 */
package app.registration2;

public final class StringValue extends JsonValue {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }
}
