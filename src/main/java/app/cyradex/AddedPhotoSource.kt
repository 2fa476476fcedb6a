package app.cyradex

/**
 * The last photo was picked from the gallery.
 */
object AddedPhotoSource : PhotoSource()
