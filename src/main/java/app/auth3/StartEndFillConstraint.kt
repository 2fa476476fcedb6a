/*
 * Builds a constraint for the left bottom-row element that spans from the parent's start to the
 * reference's start and is aligned to the parent's bottom.
 */
package app.auth3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartEndFillConstraint(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(reference.start)
        bottom.linkTo(parent.bottom)
        // With both horizontal edges linked, fillToConstraints stretches the width to fill the
        // gap; without it, the element keeps its content width.
        width = Dimension.fillToConstraints
    }

}
