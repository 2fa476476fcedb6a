/*
 * Maps the tax screen's done event, its only case, to UiPanel.Instance.
 */
package app.tax.state

import app.taxes.TaxUiEvent
import app.taxes.TaxUiEventDone
import app.ui5.UiPanel

class TaxEventMapper : (TaxUiEvent) -> UiPanel {

    override fun invoke(event: TaxUiEvent): UiPanel =
        when (event) {
            is TaxUiEventDone -> UiPanel.Instance
        }
}
