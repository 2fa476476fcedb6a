package qg

import androidx.compose.ui.unit.dp

/** The buttons' inner padding around their content ([AppBasicButton]). */
object CoreDimensions {

    val paddingVerticalDefault = 12.dp

    val paddingHorizontalDefault = 16.dp
}
