/*
 * Showcase state whose defaults describe no self-employed showcase, no referrals and no products.
 */
package banking

data class ProductsShowcaseStateModel(
    val selfEmployedProductShowcase: Boolean = false,
    val referrals: List<StatusDetails> = emptyList(),
    val products: List<StatusDetails> = emptyList(),
)
