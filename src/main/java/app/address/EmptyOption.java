package app.address;

/**
 * Single shared instance of a Status case that carries no data.
 */
public final class EmptyOption extends Status {
    public static final EmptyOption INSTANCE = new EmptyOption();
}
