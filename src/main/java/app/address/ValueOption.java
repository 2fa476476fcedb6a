package app.address;

/**
 * Single shared instance of a further field-less Status case.
 */
public final class ValueOption extends Status {
    public static final ValueOption INSTANCE = new ValueOption();
}
