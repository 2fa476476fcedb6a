/*
 * Memberless ConstraintContentLambda subtype whose single shared object is INSTANCE.
 */
package app.documents7;

public final class NullMarker extends ConstraintContentLambda {
    public static final NullMarker INSTANCE = new NullMarker();
}
