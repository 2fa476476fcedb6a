package onboarding.address.mvi

/** Keeps which address is being saved and which one the service took. */
class AddressReducer : (AddressState, AddressEffect) -> AddressState {

    override fun invoke(state: AddressState, effect: AddressEffect): AddressState = when (effect) {
        is SaveStarted -> state.copy(savingAddress = effect.fullAddress)
        is AddressSaved -> AddressState(savingAddress = null, savedAddress = effect.fullAddress)
        is SaveFailed -> state.copy(savingAddress = null)
    }
}
