/*
 * Returns each Stream unchanged; IDENTITY gives one shared instance to reuse.
 */
package app.fileselect

internal class IdentityFunction : (Stream) -> Stream {
    companion object {
        val IDENTITY = IdentityFunction()
    }

    override fun invoke(it: Stream) = it
}
