/*
 * Wraps a user profile as a TextFieldMeasurePolicy variant.
 */
package app.root

import app.user.UserProfile

internal class ProfileState(
    val profile: UserProfile
) : TextFieldMeasurePolicy()
