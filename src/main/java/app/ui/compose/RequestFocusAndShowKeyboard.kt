/*
 * Requests focus first, suspends for 100 ms, then shows the keyboard when a controller is given. A
 * null controller skips that last step.
 */
package app.ui.compose

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun requestFocusAndShowKeyboard(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    focusRequester.requestFocus()
    delay(100)
    keyboardController?.show()
}
