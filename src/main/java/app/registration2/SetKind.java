/*
 * Field-free Kind case; callers reuse the single INSTANCE constant.
 */
package app.registration2;

public final class SetKind extends Kind {
    public static final SetKind INSTANCE = new SetKind();
}
