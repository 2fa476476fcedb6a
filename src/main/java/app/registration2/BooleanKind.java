/*
 * Field-free Kind case, reused through its static INSTANCE constant.
 */
package app.registration2;

public final class BooleanKind extends Kind {
    public static final BooleanKind INSTANCE = new BooleanKind();
}
