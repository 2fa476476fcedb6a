package soldania.input

/**
 * A retry was asked for after a failure.
 */
object TaxAccessUiEventRetry : TaxAccessUiEvent()
