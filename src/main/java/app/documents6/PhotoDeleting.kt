package app.documents6

/**
 * The photo of [type] is being deleted at the service.
 */
internal class PhotoDeleting(val type: String) : Effect()
