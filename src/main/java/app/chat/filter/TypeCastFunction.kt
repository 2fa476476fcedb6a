/*
 * Casts any argument to ImageState; a value of another type throws ClassCastException.
 */
package app.chat.filter

object TypeCastFunction : Function1<Any?, ImageState> {
    override fun invoke(obj: Any?): ImageState = obj as ImageState
}
