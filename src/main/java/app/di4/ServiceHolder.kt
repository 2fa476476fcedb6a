/*
 * Pairs a store accessor with a lazily created service whose initializer receives this holder.
 */
package app.di4

import app.di3.ScopedStoreAccessor
import app.init.LazyInitializer
import lazyinit.LazyFactory

class ServiceHolder(val dependency: ScopedStoreAccessor) {
    val service = LazyFactory.create(LazyInitializer(this, 24))
}
