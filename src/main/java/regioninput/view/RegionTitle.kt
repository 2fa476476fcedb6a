// The constraint layout is assembled by hand, which needs the library's published internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package regioninput.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import app.auth3.PushPermissionContent
import app.ui.compose2.DesignInfoSemanticsLambda

@Composable
fun title(onUiEvent: (Any?) -> Unit) {
    // Measurer and scope are remembered because the measure policy, content and semantics must
    // share the same instances across recompositions.
    val density = LocalDensity.current
    val measurer = remember {
        Measurer(density)
    }
    val scope = remember {
        ConstraintLayoutScope()
    }
    // Passed as the remeasure requester; changing it asks the layout to measure again.
    val asItems = remember {
        mutableStateOf(false)
    }
    val (measurePolicy, reason) = rememberConstraintLayoutMeasurePolicy(
        optimizationLevel = 0x101,
        scope = scope,
        remeasureRequesterState = asItems,
        measurer = measurer
    )
    // The content receives the same scope and reason that the measure policy was built with.
    MultiMeasureLayout(
        content = {
            PushPermissionContent(
                onUiEvent = onUiEvent,
                scope = scope,
                reason = reason
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .semantics(properties = DesignInfoSemanticsLambda(measurer)),
        measurePolicy = measurePolicy,
    )
}
