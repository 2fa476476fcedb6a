package app.registration2;

/**
 * Abstract supertype for the value classes; it declares no members.
 */
public abstract class JsonValue {
}
