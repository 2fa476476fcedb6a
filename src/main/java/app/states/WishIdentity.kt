/*
 * Returns each Wish it receives as the same instance, unchanged.
 */
package app.states

internal object WishIdentity : (Wish) -> Wish {
    override fun invoke(wish: Wish) = wish
}
