package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda for circularProgressIndicator. Alpha precedes color in that call, and OR-ing in 1
 * forces recomposition.
 */
class ProgressIndicatorLambda(val modifier: Modifier, val color: Long, val alpha: Float, val changedFlags: Int, val defaultMask: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        LoadingIndicators.circularProgressIndicator(modifier, alpha, color, composer, updateChangedFlags(changedFlags or 1), defaultMask)
    }
}
