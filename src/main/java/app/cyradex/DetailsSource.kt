package app.cyradex

/**
 * The last photo is taken with the camera.
 */
object DetailsSource : PhotoSource()
