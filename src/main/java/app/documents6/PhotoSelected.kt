package app.documents6

/**
 * The photo of [type] was deleted at the service: the document waits for a new one.
 */
internal class PhotoSelected(val type: String) : Effect()
