/*
 * Restart scope for ShimmerList: it reruns showShimmerList with the saved count and default mask,
 * and passes the saved flags with bit 0 set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ShimmerListContentLambda(val count: Int, val changedFlags: Int, val defaultMask: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        return ShimmerList.showShimmerList(count, composer, updateChangedFlags(changedFlags or 1), defaultMask)
    }
}
