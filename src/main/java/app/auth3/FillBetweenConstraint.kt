/*
 * Builds a constraint for a bottom-row element that spans from the reference's end to the parent's
 * end and is aligned to the parent's bottom.
 */
package app.auth3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBetweenConstraint(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(reference.end)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        // fillToConstraints stretches the width to the gap between the start and end links instead
        // of using the content's own width.
        width = Dimension.fillToConstraints
    }

}
