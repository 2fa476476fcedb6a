/*
 * ConstraintContentLambda subtype without state, reached through the static INSTANCE field.
 */
package app.documents7;

public final class EmptyMarker extends ConstraintContentLambda {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
