package app.checks

/**
 * The custom period chip was pressed: with a custom period set it goes back to all time,
 * otherwise the date pickers open.
 */
object PdfPayload : AllPermissionsConfiguration()
