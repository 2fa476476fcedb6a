package app.markdown

import androidx.compose.runtime.Composable

/**
 * An item of the fade-in/fade-out animation: the [key] it belongs to and
 * the [transition] that draws it.
 */
data class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable () -> Unit
)
