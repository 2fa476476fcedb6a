package soldania.input

/**
 * The next button was pressed.
 */
object TaxAccessUiEventBack : TaxAccessUiEvent()
