package onboarding.address.mvi

/** What a save did: started for [fullAddress], done, or failed with [cause]. */
sealed class AddressEffect

class SaveStarted(val fullAddress: String) : AddressEffect()

class AddressSaved(val fullAddress: String) : AddressEffect()

class SaveFailed(val cause: Throwable) : AddressEffect()
