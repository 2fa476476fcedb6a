package onboarding.address.mvi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The address step's save: [savingAddress] is the full address being saved at the service (null
 * while no save is under way), [savedAddress] the one the service took last.
 */
@Parcelize
data class AddressState(
    val savingAddress: String?,
    val savedAddress: String?,
) : Parcelable
