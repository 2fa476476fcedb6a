/*
 * Maps each wish to an action by returning it unchanged.
 */
package app.servicecheck.store

internal object IdentityMapper : (DecorationContent) -> DecorationContent {
    override fun invoke(wish: DecorationContent) = wish
}
