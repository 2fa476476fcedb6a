/*
 * Places the title after a given reference's end and anchors it to the parent's top and end;
 * fillToConstraints makes its width exactly the gap between those anchors, so long text is cut
 * with the ellipsis instead of overflowing.
 */
package app.acts

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit
import kotlin.jvm.functions.Function1

class TitleConstraints(val endReference : ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(endReference.end)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
