/*
 * Immutable feature state holding only the user profile; StateReducer replaces it with copies.
 */
package app.event

import app.model.ModelBase
import app.user.UserProfile

data class State (

        val profile: UserProfile

) : ModelBase()
