package app.documents6

/**
 * The photo of [type] could not be deleted.
 */
internal class PhotoDeleted(val type: String) : Effect()
