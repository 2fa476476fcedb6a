/*
 * Stateless Kind case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class ArrayKind extends Kind {
    public static final ArrayKind INSTANCE = new ArrayKind();
}
