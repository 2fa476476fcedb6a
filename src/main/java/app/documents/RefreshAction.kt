package app.documents

/**
 * The start of the personal documents section (the year selector's strategy): shows its list.
 */
object RefreshAction : DocAction()
