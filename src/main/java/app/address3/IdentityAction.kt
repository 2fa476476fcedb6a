/*
 * Identity mapping that returns each address wish unchanged.
 */
package app.address3

object IdentityAction : (BridatecUiEffect) -> BridatecUiEffect {
    override fun invoke(wish: BridatecUiEffect): BridatecUiEffect = wish
}
