package onboarding.address.mvi

/** Tells the address step each turn of a save: started, failed, done. */
class EffectMapper : (AddressWish, AddressEffect, AddressState) -> ScreenNews? {

    override fun invoke(wish: AddressWish, effect: AddressEffect, state: AddressState): ScreenNews = when (effect) {
        is SaveStarted -> NavigateBack
        is SaveFailed -> ShowError(effect.cause)
        is AddressSaved -> ScreenClose
    }
}
