/*
 * Action subtype that carries a whole UserProfile.
 */
package app.auth.store

import app.user.UserProfile

class ProfileAction(val profile : UserProfile) : Action()
