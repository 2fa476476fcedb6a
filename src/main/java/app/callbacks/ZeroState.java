/*
 * Stateless PasswordWish case, reused via the static INSTANCE constant.
 */
package app.callbacks;

public final class ZeroState extends PasswordWish {
    public static final ZeroState INSTANCE = new ZeroState();
}
