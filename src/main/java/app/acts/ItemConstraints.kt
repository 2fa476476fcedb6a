/*
 * Constraint block for ConstraintLayout that places an element after one reference's end and below
 * another's bottom, stretching it to the parent's end.
 */
package app.acts

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ItemConstraints(
    private val leftReference: ConstrainedLayoutReference,
    private val topReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(leftReference.end)
        scope.top.linkTo(topReference.bottom)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints makes the width span the gap between the start and end links rather
        // than wrap content.
        scope.width = Dimension.fillToConstraints
    }
}
