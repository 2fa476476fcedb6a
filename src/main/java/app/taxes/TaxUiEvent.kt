package app.taxes

/**
 * Events of the taxes screen's view (TaxesRib) that TaxEventMapper turns into actions of the
 * taxes feature.
 */
sealed class TaxUiEvent

/**
 * The download button of the previous month's payment order was tapped (TaxesClickListener
 * sends it before it shows the payment order note).
 */
object TaxUiEventDone : TaxUiEvent()
