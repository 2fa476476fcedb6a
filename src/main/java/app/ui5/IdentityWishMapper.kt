/*
 * Passes every TaxAction through unchanged; IDENTITY is one shared instance.
 */
package app.ui5

class IdentityWishMapper : (TaxAction) -> TaxAction {
    override fun invoke(wish: TaxAction): TaxAction = wish
    
    companion object {
        val IDENTITY = IdentityWishMapper()
    }
}
