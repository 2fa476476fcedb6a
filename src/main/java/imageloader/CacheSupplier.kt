/*
 * Builds the image loader's caches on demand. Mode 0 builds a new memory cache each call, with the
 * builder's flags choosing the weak layer and whether the strong layer gets a size limit derived
 * from the device heap. Any other mode returns one process-wide disk cache, created once under a
 * lock and then reused.
 */
package imageloader

import android.app.ActivityManager
import androidx.core.content.ContextCompat
import imageloader.h_2

/**
 * Lazily creates the memory cache (mode 0) or the shared disk cache (any other mode).
 */
class CacheSupplier(
    val builder: h_2,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val context = builder.a
                val memoryCacheBuilder = u.c_2(context)
                // The builder's c flag picks which of the two weak-layer types is built.
                val weakCache: u.n_2 = if (memoryCacheBuilder.c) u.l_2() else u.b()
                val strongCache: u.m_2
                if (memoryCacheBuilder.b) {
                    val sizePercent = memoryCacheBuilder.a
                    val maxSize: Int
                    // sizePercent is a fraction of the heap class in megabytes: 0.25 with
                    // memoryClass 256 gives 0.25 * 256 * 1024 * 1024 = 67,108,864 bytes.
                    if (sizePercent > 0.0) {
                        // 256 stays the fallback if the ActivityManager lookup throws.
                        var memoryClass = 256
                        try {
                            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                            // 0x100000 is set when the app runs with a large heap
                            memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                                manager.largeMemoryClass
                            } else {
                                manager.memoryClass
                            }
                        } catch (e: Exception) {
                        }
                        val kilo = 1024.0
                        maxSize = (sizePercent * memoryClass * kilo * kilo).toInt()
                    } else {
                        maxSize = 0
                    }
                    // A computed size of 0 or less takes the u.a_2 path instead of a size-limited
                    // cache.
                    strongCache = if (maxSize > 0) u.j(maxSize, weakCache) else u.a_2(weakCache)
                } else {
                    strongCache = u.a_2(weakCache)
                }
                return u.g_2(strongCache, weakCache)
            }
            else -> {
                val context = builder.a
                // The lock makes concurrent first calls create only one disk cache, stored in
                // a0.m_2.e for later calls.
                synchronized(a0.m_2.d) {
                    var diskCache = a0.m_2.e
                    if (diskCache == null) {
                        val diskCacheBuilder = o.a_2()
                        val directory = a0.g_2.d(context).resolve("image_cache")
                        diskCacheBuilder.a = ne.e0_2.h(directory)
                        diskCache = diskCacheBuilder.a()
                        a0.m_2.e = diskCache
                    }
                    return diskCache
                }
            }
        }
    }
}
