package app.registration2;

/**
 * News of the dashboard feature that the dashboard node handles (screens to open, values to show).
 */
public abstract class JsonValue {
    public JsonValue() {
    }
}
