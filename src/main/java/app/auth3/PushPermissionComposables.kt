/*
 * Builds the push permission screen in Compose. The entry composable wraps its content in the
 * theme scaffold. Content places five boxes in a ConstraintLayout, using the constraint classes in
 * this package.
 */
package app.auth3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme3.ComposeUiScaffold.scaffold as ComposeUiScaffold

@Composable
fun PushPermissionComposeView(
    viewModel: PushPermissionViewModel,
    onUiEvent: (PushPermissionView.Event) -> Unit,
) {
    ComposeUiScaffold { PushPermissionContent(onUiEvent) }
}

@Composable
fun Content(
    viewModel: PushPermissionViewModel,
    onUiEvent: (PushPermissionView.Event) -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // All references are created before any box is placed, so an earlier box can link to a
        // later one, such as image linking to title.
        val (image, title, description, skipButton, allowButton) = createRefs()
        // Vertical stack above a bottom row of two buttons sharing the width
        Box(Modifier.constrainAs(image, BottomToTopConstraint(title)))
        Box(Modifier.constrainAs(title, BottomToTopConstraintB(description)))
        Box(Modifier.constrainAs(description, BottomToTopConstraintC(skipButton)))
        // skipButton and allowButton refer to each other: skip ends where allow starts, and allow
        // starts where skip ends, so together they split the row.
        Box(Modifier.constrainAs(skipButton, StartEndFillConstraint(allowButton)))
        Box(Modifier.constrainAs(allowButton, FillBetweenConstraint(skipButton)))
    }
}
