package documents.injection

import app.di3.AppComponent
import app.di3.ScopedStoreAccessor
import app.scope.Key

/**
 * The root screen's component, built by AppComponent.rootInstance on its first acquisition;
 * RootRibBuilder and RootInteractor acquire it for as long as the root's activity and node live.
 */
class RootComponentFactory(dependency: ScopedStoreAccessor) {

    val component = Component(dependency.component, dependency.key)

    /**
     * What the root reaches through its component: the application's graph, whose scopes the root
     * acquires with [scope], the root component's own key, so it holds them until the root
     * component is dropped.
     */
    class Component(val graph: AppComponent, val scope: Key)
}
