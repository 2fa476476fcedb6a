/*
 * Holds a dependency and exposes lazyValue, a component FeatureProvider builds from this holder.
 */
package app.di2

import app.di3.ComponentDependency
import app.documents4.FeatureProvider
import lazyinit.LazyFactory

class ComponentHolder(val  dependency: ComponentDependency) {

    val lazyValue by LazyFactory.create {
        FeatureProvider(this).provideComponent()
    }
}
