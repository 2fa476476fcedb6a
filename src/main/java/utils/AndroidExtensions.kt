package utils

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import app.scope.Key

/**
 * Small Android helpers of the root activity.
 */
object AndroidExtensions {

    /** [dp] density-independent pixels in pixels of this device's screen. */
    @JvmStatic
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** The scope key of [lifecycle]: it ends when the lifecycle is destroyed. */
    @JvmStatic
    fun scopeOf(lifecycle: Lifecycle): Key = Key.of(lifecycle)
}
