/*
 * Holds the Compose shapes for bottom sheets (only the top corners rounded), inputs, small
 * rectangles and a document outline drawn from FocusState.documentPath.
 */
package app.theme3

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class AppShapes(
    val bottomSheet: Shape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp
    ),

    // Для полей ввода
    val input: Shape = RoundedCornerShape(12.dp),
    val inputSmall: Shape = RoundedCornerShape(8.dp),

    // Особые фигуры
    val rectangle: Shape = RoundedCornerShape(4.dp),

    // Форма бумаги/документа
    val document: Shape = GenericShape(FocusState.documentPath)
) {
    /** The corners of the app's buttons (qg.AppBasicButton). */
    val buttonShape: Shape = RoundedCornerShape(12.dp)

    /**
     * buttonShape sits outside the constructor, so it is left out here and also from the generated
     * equals, hashCode and copy.
     */
    override fun toString(): String {
        return "Shapes(bottomSheet=$bottomSheet, input=$input, inputSmall=$inputSmall, rectangle=$rectangle, document=$document)"
    }
}
