/*
 * Exposes System.currentTimeMillis as a function value that can be passed around.
 */
package app.timeout

object CurrentTimeMillis : () -> Long {
    override operator fun invoke(): Long = System.currentTimeMillis()
}
