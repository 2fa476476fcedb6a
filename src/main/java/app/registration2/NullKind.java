/*
 * Stateless Kind case; callers share the single INSTANCE constant.
 */
package app.registration2;

public final class NullKind extends Kind {
    public static final NullKind INSTANCE = new NullKind();
}
