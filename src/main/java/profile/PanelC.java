package profile;

/**
 * Shared instance; this class adds no state beyond its supertype.
 */
public final class PanelC extends ConstraintContentLambda {
    public static final PanelC INSTANCE = new PanelC();
}
