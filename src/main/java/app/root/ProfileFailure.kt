/*
 * Wraps a user profile as a Payload variant.
 */
package app.root

import app.user.UserProfile

internal class ProfileFailure(
    val profile: UserProfile
) : Payload()
