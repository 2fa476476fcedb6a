package app.event;

public final class OpenEvent extends FilledTextFieldStyle {

    /**
     * Stateless singleton; reuse INSTANCE rather than constructing new copies.
     */
    public static final OpenEvent INSTANCE = new OpenEvent();
}
