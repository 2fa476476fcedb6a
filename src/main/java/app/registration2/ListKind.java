/*
 * Stateless Kind case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class ListKind extends Kind {
    public static final ListKind INSTANCE = new ListKind();
}
