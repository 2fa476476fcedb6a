package taxes

/**
 * The taxes root is done (its screens closed): the container goes back.
 */
object TaxLoading : TaxesResult()
