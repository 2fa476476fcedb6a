/*
 * Holds a scoped store accessor and exposes dependencyLazy, created by LazyFactory.create from a
 * RootDependencyProvider built with this holder.
 */
package component

import app.di3.ScopedStoreAccessor
import app.messaging.RootDependencyProvider
import lazyinit.LazyFactory

class DependencyHolder(
    private val dependency: ScopedStoreAccessor
) {
    val dependencyLazy by LazyFactory.create(RootDependencyProvider(this, 29))
}
