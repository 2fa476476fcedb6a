package app.address;

/**
 * Single shared instance of the Option case that carries no data.
 */
public final class NoneOption extends Option {
    public static final NoneOption INSTANCE = new NoneOption();
}
