package app.cache

import android.content.Context
import lazyinit.LazyFactory
import ya.LazyValue

/**
 * sizeFraction must lie in [0.0, 1.0]. It is checked when the disk cache is first built, not here.
 */
public class CacheConfig(public val context: Context, public val cacheDirectory: String, public val sizeFraction: Double) {
    /**
     * Lazily created image loader that keeps its disk cache in [cacheDirectory].
     */
    public val imageLoader: LazyValue = LazyFactory.create(CacheFactory(this, 1))
}
