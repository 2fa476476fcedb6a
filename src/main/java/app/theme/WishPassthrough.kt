/*
 * Identity mapper for WishEffect that returns each wish it receives unchanged.
 */
package app.theme

object WishPassthrough : (WishEffect) -> WishEffect {
    override fun invoke(wish: WishEffect): WishEffect = wish
}
