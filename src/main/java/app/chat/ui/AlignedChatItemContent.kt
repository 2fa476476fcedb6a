/*
 * Draws one chat row in a lazy list item. The row's side and inset depend on whether its index is
 * even or odd, and the row animates when its placement in the list changes.
 */
package app.chat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.AlignedChatItemContent(
    i: Int
) {
    val basicText = remember { Modifier.animateItemPlacement() }
    // Odd indices go to the end side with no inset, and even indices go to the start with a 12dp
    // start inset. For example, index 0 is start-aligned and padded, and index 1 is end-aligned.
    val alignEnd = i % 2 == 1
    val selectedColor = basicText
    val basicText2 = if (alignEnd) {
        selectedColor
    } else basicText.padding(start = 12.dp)
    val content = if (alignEnd) Alignment.End else Alignment.Start
    ChatRow(basicText2, content, alignEnd)
}
