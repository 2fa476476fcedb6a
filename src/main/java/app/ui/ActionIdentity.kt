/*
 * Identity mapping that passes every UserWish through unchanged.
 */
package app.ui

internal object ActionIdentity : Function1<UserWish, UserWish> {
    override fun invoke(wish: UserWish): UserWish = wish
}
