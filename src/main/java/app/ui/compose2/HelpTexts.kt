/*
 * Draws a hint line of text with a thin vertical rule before it, inset 12 dp from the start and 8
 * dp from the top. The text style and rule color default to LocalTypography.current.textSm and
 * LocalColors.current.divider, read where the function is called.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.theme3.DimensionsLocalHolder.dimensionsLocal as LocalColors
import app.theme3.ContentPaddingLocalHolder.contentPaddingLocal as LocalTypography

@Composable
fun helpText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTypography.current.textSm,
    color: Color = LocalColors.current.divider
){
    // IntrinsicSize.Max makes the row exactly as tall as its tallest child, the text. That gives
    // the rule's fillMaxHeight a bounded height to match, so the rule spans all text lines.
    Row (
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(start = 12.dp, top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(color))
        // The 7 dp start padding keeps a gap between the 1 dp rule and the text.
        Text(text=text, modifier = Modifier.padding(start = 7.dp), style= style )
    }
}
