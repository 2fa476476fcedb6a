/*
 * Holds a user profile that, unlike ProfileUpdate, cannot be null.
 */
package app.view

import app.user.UserProfile

internal class ProfileWrapper(val profile: UserProfile)
