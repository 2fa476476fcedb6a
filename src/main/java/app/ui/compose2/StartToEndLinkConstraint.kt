/*
 * Constraint block that centers a reference vertically in its parent and links its start to the
 * target's end with a 12 dp margin.
 */
package app.ui.compose2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartToEndLinkConstraint(val targetReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) = with(ref) {
        centerVerticallyTo(parent)
        start.linkTo(targetReference.end, margin = 12.dp)
    }
}
