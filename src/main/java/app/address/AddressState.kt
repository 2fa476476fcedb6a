/*
 * Immutable state of the address step, replaced through copy by StateReducer; address stays null
 * until an AddressEffect sets it, and addressType follows citizenship and the domicile switch.
 */
package app.address

import banking.Address
import domain.AddressType
import app.model.ModelBase
import app.user.UserProfile

data class AddressState(
    val stepNumber: Int,
    val stepsCount: Int,
    val isDomicileSwitchChecked: Boolean,
    val address: Address?,
    val profile: UserProfile,
    val addressType: AddressType,
) : ModelBase() {
    override fun toString() =
        "State(stepNumber=$stepNumber, stepsCount=$stepsCount, isDomicileSwitchChecked=$isDomicileSwitchChecked, address=$address, profile=$profile, addressType=$addressType)"
}
