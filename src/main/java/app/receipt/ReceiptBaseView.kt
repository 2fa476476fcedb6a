package app.receipt

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The receipt viewer's view as its node binds it: the source of what the person presses
 * ([ServiceEvent]) and the consumer of what to show ([GalleViaResult]).
 */
interface ReceiptBaseView :
    ChatEventSource,
    ObservableSource<ServiceEvent>,
    Consumer<GalleViaResult>
