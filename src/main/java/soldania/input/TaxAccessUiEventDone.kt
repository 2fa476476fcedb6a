package soldania.input

/**
 * The chat button was pressed.
 */
object TaxAccessUiEventDone : TaxAccessUiEvent()
