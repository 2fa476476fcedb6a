/*
 * Field-free Kind case, reused through its static INSTANCE constant.
 */
package app.registration2;

public final class TypeKind extends Kind {
    public static final TypeKind INSTANCE = new TypeKind();
}
