package brarolin;

/**
 * Shared instance; this class adds no state beyond its supertype.
 */
public final class MiscItem extends ConstraintContentLambda {
    public static final MiscItem INSTANCE = new MiscItem();
}
