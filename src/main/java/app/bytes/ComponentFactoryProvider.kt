package app.bytes

/**
 * What builders are given to reach the component of their feature: acquire returns the component
 * shared by everything that holds it and keeps it alive until owner ends (see app.scope.Key.of for
 * the owners accepted, e.g. a node's lifecycle).
 */
interface ComponentFactoryProvider {

    fun <T> acquire(owner: Any): T
}
