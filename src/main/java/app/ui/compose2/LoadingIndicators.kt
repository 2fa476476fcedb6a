/*
 * Provides a sized progress spinner, plus an overlay that centers a 40 dp spinner over a filled
 * background. The spinner's default size comes from LocalSpacing.current.iconSize and its default
 * color from LocalColors.current.primary. The overlay sits above siblings through zIndex, and it
 * rounds only its top corners unless fullScreen is set.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme3.DimensionsLocalHolder.dimensionsLocal as LocalColors
import app.theme3.SpacingLocalHolder.spacingLocal as LocalSpacing

/**
 * Default arguments are evaluated at each call, so the size follows whatever LocalSpacing provides
 * there. Any modifier the caller passes replaces this sizing entirely.
 */
@Composable
fun circularProgressIndicator(
    modifier: Modifier = Modifier
        .width(LocalSpacing.current.iconSize.dp)
        .height(LocalSpacing.current.iconSize.dp),
    strokeWidth: Dp = 2.dp,
    color: Color = LocalColors.current.primary
){
    CircularProgressIndicator(
        modifier=modifier,
        color = color,
        strokeWidth = strokeWidth
    )
}

@Composable
fun loading(
    modifier: Modifier = Modifier ,
    fullScreen: Boolean = false,
    ) {
    // fillMaxSize is appended after the caller's modifier, so the overlay expands to whatever
    // bounds it gets. zIndex 20 draws it over siblings with lower z in the same parent.
    val sized = modifier
        .fillMaxSize()
        .zIndex(20f)
    // Both branches use the same fill color. fullScreen only decides whether the fill is square or
    // has 12 dp rounded top corners.
    val backgroundModified =   if (fullScreen) sized.background(Color(0x80FFFFFF))
    else sized.background(
        Color(0x80FFFFFF) , RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        )
    )
    Box(
        modifier = backgroundModified,
        contentAlignment = Alignment.Center
    ) {
        // Passing an explicit modifier overrides the iconSize default with a fixed 40 dp.
        circularProgressIndicator(Modifier.width(40.dp).height(40.dp))
    }
}
