package app.chat.filter

import androidx.compose.ui.graphics.painter.Painter

/**
 * What an image request shows at the moment: [Loading], [Success], [ErrorState], or [FocusState]
 * before any request has been made. [painter] is what to draw for that state, if anything.
 */
sealed class ImageState {
    abstract val painter: Painter?
}

/**
 * No request yet, so nothing to draw.
 */
object FocusState : ImageState() {
    override val painter: Painter? get() = null
}
