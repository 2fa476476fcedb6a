/*
 * Passes each wish through unchanged. IDENTITY is the shared instance.
 */
package profile.flow

internal class ProfileWishMapper : (ProfileWish) -> (ProfileWish) {

    override fun invoke(wish: ProfileWish) = wish

    companion object {

        val IDENTITY = ProfileWishMapper()
    }
}
