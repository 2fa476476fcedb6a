package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import indicators.circularProgressIndicator
import theme.LocalSpacing

internal object
LoadingIndicatorItem {

    // The LazyItemScope context means this can only be called inside a lazy list item.
    @Composable
    context(LazyItemScope)
    operator fun invoke() = Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner is square, with each side equal to the theme's icon size, centred in the
        // item.
        val iconSize = LocalSpacing.current.iconSize
        circularProgressIndicator(
            modifier = Modifier.width(iconSize).height(iconSize)
        )
    }
}
