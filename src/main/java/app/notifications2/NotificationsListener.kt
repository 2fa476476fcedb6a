package app.notifications2

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The notifications list's view as its interactor binds it: the source of what the person does
 * ([NotificationsAction]) and the consumer of the rows to show ([NotificationsViewState]).
 */
interface NotificationsListener :
    ChatEventSource,
    ObservableSource<NotificationsAction>,
    Consumer<NotificationsViewState>
