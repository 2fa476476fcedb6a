/*
 * Result subtype that carries a whole UserProfile.
 */
package app.auth.store

import app.user.UserProfile

class ProfileLoaded2(val profile: UserProfile) : Result()
