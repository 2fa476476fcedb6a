/*
 * Width and height pair of AppTheme values, with equality and hashing over both fields; ORIGINAL
 * uses DimensionDefaults.DEFAULT for both.
 */
package app.image.size

import dimension.AppTheme

class Size2(val width: AppTheme, val height: AppTheme) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    companion object {
        val ORIGINAL = Size2(DimensionDefaults.DEFAULT, DimensionDefaults.DEFAULT)
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines the two hashes with a factor of 31, so swapping width and height usually
        // changes the result.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
