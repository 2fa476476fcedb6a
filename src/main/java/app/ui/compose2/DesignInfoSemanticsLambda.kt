// designInfoProvider and Measurer are constraintlayout-compose's published internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that holds the Measurer of one constraint layout row; ShimmerList attaches one
 * to each row's modifier.
 */
internal class DesignInfoSemanticsLambda(val measurer: Measurer, val kind: Int = 0) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // There is only an else branch, so every kind value sets designInfoProvider to measurer.
        when (this.kind) {
            else -> receiver.designInfoProvider = measurer
        }
    }
}
