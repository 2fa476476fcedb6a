/*
 * Holds the user profile the store was started with.
 */
package profile.flow

import app.model.ModelBase
import app.user.UserProfile

data class ProfileState(val profile: UserProfile) : ModelBase() {

    override fun toString() = "State(profile=$profile)"
}
