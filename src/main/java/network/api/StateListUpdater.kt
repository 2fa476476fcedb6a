/*
 * Puts a fetched list into a showcase state: with updateProducts true the list replaces products,
 * otherwise it replaces referrals, and copy keeps every other field of the given state.
 */
package network.api

import banking.ProductsShowcaseStateModel as ProductsShowcaseState
import banking.StatusDetails as ShowcaseItem

class StateListUpdater(
	private val productsShowcaseStateModel: ProductsShowcaseState,
	private val updateProducts: Boolean
) : (List<ShowcaseItem>) -> ProductsShowcaseState {
	override fun invoke(list: List<ShowcaseItem>): ProductsShowcaseState {
		return if (updateProducts) {
			productsShowcaseStateModel.copy(products = list)
		} else {
			productsShowcaseStateModel.copy(referrals = list)
		}
	}
}
