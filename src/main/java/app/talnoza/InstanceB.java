package app.talnoza;

/**
 * Only INSTANCE is declared here; the class adds no fields of its own.
 */
public final class InstanceB extends PlaceholderSlots {
    public static final InstanceB INSTANCE = new InstanceB();
}
