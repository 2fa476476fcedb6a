/*
 * Passes each action through unchanged; use the shared IDENTITY instance.
 */
package app.bankaccount2

class WishIdentityMapper private constructor() : (AccountAction) -> AccountAction {
    override fun invoke(wish: AccountAction): AccountAction = wish

    companion object {
        val IDENTITY = WishIdentityMapper()
    }
}
