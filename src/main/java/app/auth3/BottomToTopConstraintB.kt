/*
 * Builds a constraint that pins an element's bottom edge to the top of the given reference, so the
 * element sits directly above it.
 */
package app.auth3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomToTopConstraintB(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(reference.top)
    }

}
