package app.camera.util

/** Casts that compiled code calls. */
object Casts {
    /**
     * A value of a stream typed `Nothing` (a feature that publishes no news): no value passes
     * such a cast, so the caller throws after this call.
     */
    fun asNothing(value: Any?) = Unit
}
