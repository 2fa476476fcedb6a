package app.model2;

/**
 * FailureBase subclass with no fields, held in one static instance.
 */
public final class Singleton extends FailureBase {
    public static final Singleton instance = new Singleton();
}
