/*
 * Supplies null on every call as a zero-argument function typed Void?.
 */
package app.chat.filter

object NullProvider : Function0<Void?> {
    override fun invoke(): Void? = null
}
