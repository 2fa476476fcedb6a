/*
 * Draws a title as full-width text in a box padded 24dp horizontally and 16dp vertically, with the
 * height sized to the text.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.ContentPaddingLocalHolder

@Composable
fun TopScreenBar(title: String) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 24.dp, vertical = 16.dp)) {
        // The style is the h3 of the current value of the composition local held by
        // ContentPaddingLocalHolder.
        Text(text = title, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), style = ContentPaddingLocalHolder.contentPaddingLocal.current.h3)
    }
}
