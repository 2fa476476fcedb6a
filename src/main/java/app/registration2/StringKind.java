/*
 * Field-free Kind case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class StringKind extends Kind {
    public static final StringKind INSTANCE = new StringKind();
}
