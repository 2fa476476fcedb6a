package profile;

/**
 * Shared instance; this class adds no state beyond its supertype.
 */
public final class PanelD extends ConstraintContentLambda {
    public static final PanelD INSTANCE = new PanelD();
}
