package app.documents6

/**
 * The photo of [type] was uploaded.
 */
internal class PhotoSaved(val type: String) : Effect()
