package app.documents.flow

/**
 * What the document archive's flow is asked to do: load a page of documents for the current
 * filters ([FiltersChanged]), or build the month ([LoadDateFilters]) or partner
 * ([LoadCustomerFilters]) filter lists.
 */
sealed class DocumentsAction

/**
 * Builds the month filter list: all dates, then each month back to January 2023.
 */
object LoadDateFilters : DocumentsAction()

/**
 * Builds the partner filter list: all customers, then one entry per company of the state.
 */
object LoadCustomerFilters : DocumentsAction()
