/*
 * Builds one of two objects for a CacheConfig, chosen by kind. Kind 0 configures an a_2 builder
 * with a directory under the context's cacheDir and the size fraction, and returns its result. Any
 * other kind returns the result of an h_2 builder whose c field is itself a lazy value backed by a
 * kind-0 factory. CacheConfig passes kind 1, so invoking its imageLoader takes the second branch,
 * which in turn defers the first.
 */
package app.cache

import g9.g_2
import imageloader.c_2
import imageloader.h_2
import app.stream.u_2
import app.body.e0_2
import app.functions.a_2
import lazyinit.LazyFactory

class CacheFactory(
    private val config: CacheConfig,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val builder = a_2()
                val directory = config.context.cacheDir.resolve(config.cacheDirectory)
                builder.a = e0_2.h(directory)
                val size = config.sizeFraction
                // A fraction outside 0.0 to 1.0, such as 1.5, throws IllegalArgumentException here
                // inside invoke, not when CacheConfig is constructed.
                require(size in 0.0..1.0) { "size must be in the range [0.0, 1.0]." }
                builder.c = size
                return builder.a()
            }
            else -> {
                val builder = h_2(config.context)
                // Four of these five lists stay empty; only the last gets a u_2 instance, and all
                // five go to c_2 in this order.
                val firstComponents = ArrayList<Any>()
                val secondComponents = ArrayList<Any>()
                val thirdComponents = ArrayList<Any>()
                val fourthComponents = ArrayList<Any>()
                val addedComponents = ArrayList<Any>()
                addedComponents.add(u_2())
                builder.d = c_2(
                    g_2.n0(firstComponents),
                    g_2.n0(secondComponents),
                    g_2.n0(thirdComponents),
                    g_2.n0(fourthComponents),
                    g_2.n0(addedComponents)
                )
                // The disk cache is created lazily by the same factory
                builder.c = LazyFactory.create(CacheFactory(config, 0))
                return builder.a()
            }
        }
    }
}
