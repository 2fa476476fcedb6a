/*
 * Passes each action through unchanged; the companion holds one shared instance.
 */
package screen.state

internal class IdentityWish : (TaxAccessEffect) -> TaxAccessEffect {
    override fun invoke(wish: TaxAccessEffect): TaxAccessEffect = wish

    companion object {
        val instance = IdentityWish()
    }
}
