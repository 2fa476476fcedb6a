package app.documents6

/**
 * The photo of [type] could not be uploaded.
 */
internal class PhotoLoadFailed(val type: String, val cause: Throwable) : Effect()
