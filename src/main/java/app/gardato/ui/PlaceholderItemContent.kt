/*
 * Lazy-list item content that shows a progress spinner in the middle of the available space.
 */
package app.gardato.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.SpacingLocalHolder
import app.ui.compose2.circularProgressIndicator

internal object PlaceholderItemContent {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The column fills the whole item, and the centered arrangement and alignment place the
        // single spinner in its middle both vertically and horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Width and height both read the same iconSize from the local spacing, so the spinner
            // is always square, and resizing the theme's icon size resizes it too.
            circularProgressIndicator(
                modifier = Modifier
                    .width(SpacingLocalHolder.spacingLocal.current.iconSize.dp)
                    .height(SpacingLocalHolder.spacingLocal.current.iconSize.dp),
            )
        }
    }
}
