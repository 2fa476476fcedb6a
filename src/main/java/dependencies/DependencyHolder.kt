/*
 * Keeps a component holder and builds a FeatureProvider from it lazily, on the first access to
 * delegate.
 */
package dependencies

import app.di3.ComponentHolder2
import app.documents4.FeatureProvider

class DependencyHolder(
    dependency: ComponentHolder2,
) {
    val dependency = dependency

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * provider.
     */
    val delegate: FeatureProvider by lazy {
        FeatureProvider(dependency)
    }
}
