/*
 * Wraps each changed name text in a ServiceName for the watcher.
 */
package app.servicecheck.ui

internal object ServiceNameMapper : (String) -> ServiceName {
    override fun invoke(name: String) = ServiceName(name)
}
