/*
 * A zero-argument callback that, when invoked, passes its captured CompanyListItem to the
 * presenter's dispatchItem and returns Unit.
 */
package companysearch

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.ui.compose.ItemActions

internal class ActionLambda(
    val presenter: ItemActions,
    val event: CompanyListItem,
    val mode: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        presenter.dispatchItem(event)
        return Unit
    }
}
