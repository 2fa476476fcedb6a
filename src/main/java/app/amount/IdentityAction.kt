/*
 * Passes each action through unchanged, as a single shared instance.
 */
package app.amount

object IdentityAction : (Action) -> Action {
    override fun invoke(wish: Action) = wish
}
