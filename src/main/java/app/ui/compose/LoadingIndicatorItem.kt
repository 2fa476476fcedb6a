/*
 * Centres a circular progress indicator both ways in a column that fills its available space. The
 * indicator is sized square from the theme's icon-size spacing value.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.circularProgressIndicator
import app.theme3.SpacingLocalHolder.spacingLocal as LocalSpacing

internal object
LoadingIndicatorItem {

    // Drawn as a lazy list item: the result list's footer while more rows can come.
    @Composable
    operator fun invoke() = Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The theme value is converted to dp here. The same size is used for width and height, so
        // the spinner stays square.
        val iconSize = LocalSpacing.current.iconSize.dp
        circularProgressIndicator(
            modifier = Modifier.width(iconSize).height(iconSize)
        )
    }
}
