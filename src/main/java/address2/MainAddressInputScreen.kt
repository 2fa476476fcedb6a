/*
 * Route to the main address input screen, carrying the profile and step position.
 */
package address2

import kotlinx.parcelize.Parcelize
import app.user.UserProfile

@Parcelize
internal data class MainAddressInputScreen(
    val profile: UserProfile,
    val stepNumber: Int,
    val stepsCount: Int,
) : AddressScreen()
