package app.address;

/**
 * Single shared instance of a Status case without any fields.
 */
public final class SomeOption extends Status {
    public static final SomeOption INSTANCE = new SomeOption();
}
