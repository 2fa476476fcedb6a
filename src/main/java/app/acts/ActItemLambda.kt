/*
 * Wraps an ActSummary row as a composable lambda: kind 0 invokes ActItemCompose and any other kind
 * invokes ActItemView. Both ignore the incoming flag and instead pass the stored changedFlags with
 * bit 0 set, run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.acts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.gardato.ui.ItemScope

class ActItemLambda(
    val scope: ItemScope,
    val item: ActSummary,
    val changedFlags: Int,
    val kind : Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flag: Int) {
        when(kind){
            0 -> ActItemComposables.ActItemCompose(
                scope,
                item,
                composer,
                updateChangedFlags(changedFlags or 0b1)
            )

            else -> ActItemComposables.ActItemView(
                scope,
                item,
                composer,
                updateChangedFlags(changedFlags or 0b1)
            )
        }

    }
}
