/*
 * Reusable constraint block that centers the referenced composable vertically within its
 * constraint layout parent.
 */
package app.ui.compose2

import androidx.constraintlayout.compose.ConstrainScope

object CenterVerticallyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) = with(ref) {
        centerVerticallyTo(parent)
    }
}
