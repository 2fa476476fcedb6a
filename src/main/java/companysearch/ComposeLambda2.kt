/*
 * Turns a title, subtitle and action into a two-argument composable lambda that renders one list
 * row: the company row when mode is 0, the bank row for any other mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package companysearch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.call.callComposable
import bank.search.BankElementView
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ComposeLambda2(
    val title: String,
    val subtitle: String,
    val onAction: () -> Unit,
    val changedFlags: Int,
    val mode: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The untyped entry expects a Composer and a Number, and any other argument type throws
        // ClassCastException.
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    operator fun invoke(composer: Composer, i: Int) {
        when (mode) {
            // Bit 0 is OR-ed into the captured flags, so 4 becomes 5 and 5 stays 5.
            0 -> callComposable(composer, updateChangedFlags(changedFlags or 1)) { CompanyElementView(title, subtitle, onAction) }
            else -> callComposable(composer, updateChangedFlags(changedFlags or 1)) { BankElementView(title, subtitle, onAction) }
        }
    }
}
