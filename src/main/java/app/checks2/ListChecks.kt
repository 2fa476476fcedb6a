/*
 * Backstack configuration for the checks list for a given profile.
 */
package app.checks2

import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListChecks(val profile: UserProfile) : CheckAction()
