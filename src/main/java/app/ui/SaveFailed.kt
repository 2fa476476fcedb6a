/*
 * Effect wrapping the IOException raised while saving, exposed as an Exception.
 */
package app.ui

import java.io.IOException

internal class SaveFailed(cause: IOException) : PhotoEditEffect() {
    val cause: Exception = cause
}
