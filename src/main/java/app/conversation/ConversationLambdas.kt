/*
 * Defines the title composable: the text Conversations in h5 typography, padded 16dp horizontally
 * and 8dp vertically by the enclosing Box rather than by the Text.
 */
package app.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val titleLambda: @Composable () -> Unit = {

            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text("Conversations", style = MaterialTheme.typography.h5)
            }

}
