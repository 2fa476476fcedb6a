/*
 * Field-free Kind case; callers reuse the single INSTANCE constant.
 */
package app.registration2;

public final class NumberKind extends Kind {
    public static final NumberKind INSTANCE = new NumberKind();
}
