/*
 * Returns each wish unchanged, as the action.
 */
package app.registration2

object WishPassthrough : Function1<RegistrationAction, RegistrationAction> {
    override fun invoke(wish: RegistrationAction): RegistrationAction = wish
}
