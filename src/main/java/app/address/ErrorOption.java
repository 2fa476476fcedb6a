package app.address;

/**
 * Single shared instance of another data-less Status case.
 */
public final class ErrorOption extends Status {
    public static final ErrorOption INSTANCE = new ErrorOption();
}
