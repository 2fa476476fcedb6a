/*
 * Maps showcase data into ProductsShowcaseState streams for SelfEmployedRepository. invoke returns
 * Any, so callers must cast it. When no loading is needed it returns an Observable. Otherwise it
 * returns a MappedSingle that chains an API call, the products mapper and a ContentProvider built
 * around the state.
 */
package network.api

import app.rx.MappedSingle
import address3.ConsumerFunction
import banking.FlagTriple
import banking.ProductsShowcaseState
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

// kind 0 builds the showcase state and loads products when referrals are shown,
// any other kind reloads the showcase referrals for an existing state
class ShowcaseProductsFunction(
    val repository: SelfEmployedRepository,
    val kind: Int
) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(source: Any): Any {
        when (kind) {
            0 -> {
                val state = source as FlagTriple
                // Only the productShowcase flag of the triple is read; the other two do not shape
                // the state.
                val productsShowcaseState = ProductsShowcaseState(state.productShowcase, 6)
                if (productsShowcaseState.isShowShowcaseReferrals) {
                    val products = MappedSingle(
                        repository.api.getProducts(),
                        ConsumerFunction(repository.productsListMapper, 26),
                        0
                    )
                    val toState = ConsumerFunction(
                        ContentProvider(productsShowcaseState, 0),
                        27
                    )
                    return MappedSingle(products, toState, 0)
                } else return Observable.just(productsShowcaseState)
            }

            else -> {
                // Each branch casts source to the type its kind expects, so a mismatched input
                // throws ClassCastException.
                val state = source as ProductsShowcaseState
                val referrals = MappedSingle(
                    repository.api.getShowcaseReferrals(),
                    ConsumerFunction(repository.productsListMapper, 29),
                    0
                )
                val toState = androidx.activity.result.a_2(
                    ContentProvider(state, 1)
                , 0)
                return MappedSingle(referrals, toState, 0)
            }
        }
    }
}
