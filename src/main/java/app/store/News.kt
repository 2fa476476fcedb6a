package app.store

import banking.MetricsRecord

/**
 * News of the taxes root's feature to its node (taxes.TaxesFeatureEventHandler): the tax info is
 * loading ([NoNews]), came ([TaxInfoEffect]) or failed ([FailureEffect]), or a download failed
 * ([ErrorEffect]).
 */
sealed class News

/** The tax info is loading: the root shows the loading layout. */
object NoNews : News()

/** Loading the tax info failed with [cause] (given as [type]). */
class FailureEffect(type: Throwable) : News() {
    val cause: Throwable = type
}

/** The tax info came: [taxInfo] (given as [tax]) goes to the taxes screen. */
class TaxInfoEffect(tax: MetricsRecord) : News() {
    val taxInfo: MetricsRecord = tax
}

/** The payment order's download failed with [cause] (given as [type]). */
class ErrorEffect(type: Throwable) : News() {
    val cause: Throwable = type
}
