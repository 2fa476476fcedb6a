package soldania.input

/**
 * What the tax-service access screen's view reports: its next button ([TaxAccessUiEventBack]),
 * its chat button ([TaxAccessUiEventDone]) and a retry ([TaxAccessUiEventRetry]).
 */
sealed class TaxAccessUiEvent
