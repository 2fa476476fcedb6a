/*
 * Hands each wish through unchanged as the action, using one shared IDENTITY instance.
 */
package app.settings.rootsettings

class IdentityWishMapper private constructor() :
    (RootSettingsWish) -> RootSettingsWish {
    override fun invoke(wish: RootSettingsWish) = wish
    internal companion object {
        val IDENTITY = IdentityWishMapper()
    }
}
