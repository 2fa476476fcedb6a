/*
 * Resolves a square size from the display's longer side, so a 1080 by 2400 pixel screen gives 2400
 * by 2400 in either orientation. Two resolvers are equal when their Contexts are equal.
 */
package app.image.size

import android.content.Context

class ScreenSizeResolver(private val context: Context): SizeResolver {

    override suspend fun size(): Size2 {
        val dm = context.resources.displayMetrics
        val size = maxOf(dm.widthPixels, dm.heightPixels)
        val rawSize = PixelDimension(size)
        return Size2(rawSize, rawSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeResolver) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
