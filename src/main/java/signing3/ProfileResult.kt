/*
 * State that delivers a loaded user profile.
 */
package signing3

import app.user.UserProfile

class ProfileResult(val profile: UserProfile): State()
