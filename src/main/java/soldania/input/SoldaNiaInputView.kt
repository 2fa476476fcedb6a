package soldania.input

import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The tax-service access screen's view: shows a [SoldaNiaInputViewModel] and reports its buttons
 * as [TaxAccessUiEvent]s.
 */
internal interface SoldaNiaInputView : ChatEventSource, Consumer<SoldaNiaInputViewModel>
