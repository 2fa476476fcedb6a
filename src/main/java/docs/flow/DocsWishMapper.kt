/*
 * Passes each wish through unchanged. IDENTITY is the shared instance.
 */
package docs.flow

class DocsWishMapper : (DocsAction) -> (DocsAction) {

    override fun invoke(wish: DocsAction) = wish

    companion object {

        val IDENTITY = DocsWishMapper()
    }
}
