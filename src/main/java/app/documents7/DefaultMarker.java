/*
 * Stateless ConstraintContentLambda subtype, used through its shared INSTANCE singleton.
 */
package app.documents7;

public final class DefaultMarker extends ConstraintContentLambda {
    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
