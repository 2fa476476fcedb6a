/*
 * Lays out the chat's top bar. The loading indicator sits at the start, and the close button is
 * pushed to the end by a weighted spacer.
 */
package app.chat.util

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.ui.TopBarLambdas

/**
 * The chat's top bar: its loading indicator while [isLoading], and its close button, which
 * closes the chat's activity.
 */
@Composable
fun TopBar(isLoading: Boolean) {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The indicator animates in and out as isLoading changes, instead of appearing at once.
        AnimatedVisibility(visible = isLoading, content = TopBarLambdas.loadingIndicator)
        Spacer(Modifier.weight(1f))
        // The composition's context must be an Activity: the cast throws otherwise.
        TextButton(onClick = { (context as Activity).finish() }, content = TopBarLambdas.closeButtonLabel)
    }
}
