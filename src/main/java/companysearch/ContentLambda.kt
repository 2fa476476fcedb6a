/*
 * Wraps a content callback in a two-argument composable lambda that shows a not-found view: the
 * company view for mode 0, the address view for mode 1 and the bank view for any other mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package companysearch

import address3.AddressNotFoundView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.call.callComposable
import bank.search.BankNotFoundView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val content: () -> Unit,
    val flags: Int,
    val mode: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * The int argument is not read; each branch instead passes the captured flags with bit 0 set,
     * so 2 becomes 3.
     */
    operator fun invoke(composer: Composer, i: Int) {
        when (mode) {
            0 -> callComposable(composer, updateChangedFlags(flags or 1)) { CompanyNotFoundView(content) }
            1 -> callComposable(composer, updateChangedFlags(flags or 1)) { AddressNotFoundView(content) }
            else -> callComposable(composer, updateChangedFlags(flags or 1)) { BankNotFoundView(content) }
        }
    }
}
