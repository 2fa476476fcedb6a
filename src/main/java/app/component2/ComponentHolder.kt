/*
 * Pairs a scoped store accessor with a lazy value whose initializer receives this holder.
 */
package app.component2

import app.di3.ScopedStoreAccessor
import app.init.LazyInitializer
import lazyinit.LazyFactory

class ComponentHolder(
    val dependency: ScopedStoreAccessor
) {

    public val lazy = LazyFactory.create(LazyInitializer(this, 25))

}
