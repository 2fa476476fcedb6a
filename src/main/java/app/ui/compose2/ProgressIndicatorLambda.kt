/*
 * Restart lambda that redraws circularProgressIndicator with a stored modifier, a Float wrapped as
 * Dp and a Long color converted through toULong; invoke ignores its own int and passes the stored
 * flags with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.call.callComposable

class ProgressIndicatorLambda(val modifier: Modifier, val color: Long, val alpha: Float, val changedFlags: Int, val defaultMask: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        callComposable(composer, updateChangedFlags(changedFlags or 1)) { circularProgressIndicator(modifier, Dp(alpha), Color(color.toULong())) }
    }
}
