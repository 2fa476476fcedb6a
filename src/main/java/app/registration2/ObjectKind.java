/*
 * Field-free Kind case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class ObjectKind extends Kind {
    public static final ObjectKind INSTANCE = new ObjectKind();
}
