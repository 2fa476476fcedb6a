package documents.injection

import app.di3.ScopedStoreAccessor
import wiring.NotificationSender

/**
 * The navigation component: the navigator through which the root's notification actions are
 * routed (RootInteractor hands it to the NotificationActionRouter it builds in onCreate).
 */
class NavigationModule(val dependency: ScopedStoreAccessor) {

    /**
     * Built on first read and kept while this component lives, on the application context, so it
     * outlives the activities that route through it.
     */
    val navigator: Lazy<NotificationSender> = lazy {
        NotificationSender(dependency.component.context)
    }
}
