/*
 * Holds the painter and Coil ErrorResult for a failed image load as an ImageState variant.
 * Equality compares both fields, and hashing and toString follow data-class conventions.
 */
package app.chat.filter

import androidx.compose.ui.graphics.painter.Painter
import coil.request.ErrorResult

class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult
) : ImageState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        if (painter != other.painter) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null painter contributes 0, so the hash is then just result.hashCode().
        val painterHash = (painter?.hashCode() ?: 0) * 31
        return result.hashCode() + painterHash
    }

    override fun toString(): String {
        return "Error(painter=" + painter + ", result=" + result + ")"
    }
}
