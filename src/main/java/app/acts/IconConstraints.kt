/*
 * Constrains the row icon to the parent's start edge and to both its top and bottom, which centers
 * it vertically.
 */
package app.acts

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object IconConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
