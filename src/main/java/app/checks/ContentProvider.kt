package app.checks

/**
 * The list was scrolled to its last receipt: the next page is asked for (ScrollListener emits it).
 */
object ContentProvider : AllPermissionsConfiguration()
