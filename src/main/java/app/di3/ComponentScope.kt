package app.di3

import app.scope.Key

/**
 * A scope that hands out one component to the lifetimes that hold it (see ScopedInstance):
 * acquireWith returns the component and holds it until key ends.
 */
interface ComponentScope {

    fun acquireWith(key: Key): Any
}
