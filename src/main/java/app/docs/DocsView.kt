package app.docs

import androidx.browser.customtabs.CustomTabsIntent
import app.observable.ActionsObservable
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The documents list's view as its interactor binds it: it takes the list's [DocsListState],
 * publishes the [DocsEvent]s of the rows tapped, and hands the feature's news to [actionHandler]
 * (a link opens in [customTabsIntent]).
 */
interface DocsView : ChatEventSource, Consumer<DocsListState>, ActionsObservable {
    val customTabsIntent: CustomTabsIntent
    val actionHandler: Consumer<Any>
}
