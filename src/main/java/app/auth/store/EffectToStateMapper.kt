package app.auth.store

/**
 * The registration root's news publisher: the screen that each effect leads to (RegistrationNews,
 * which RegistrationEventConsumer shows). A user without a promo code is asked for one right after
 * the SMS code; after that an incomplete profile lacks only its region.
 */
class EffectToStateMapper : (Action, Effect, UserState) -> RegistrationNews? {

    override fun invoke(action: Action, effect: Effect, state: UserState): RegistrationNews? = when (effect) {
        is ClearState -> PhoneInputRequested
        is ConfirmSmsCode -> SmsCodeSent(effect.timeout, effect.phone, effect.confirmToken)
        is ShowRegistration -> PasswordRequested(effect.profile)
        is ShowSecuritySteps -> SecurityStepsRequested(effect.steps, effect.profile.id)
        is ProfileIncomplete ->
            if ((action is ApplySmsConfirmation || action is ApplyPromoCodeAction) && !effect.profile.isPartnerCodeProvided) PromoCodeRequested
            else RegionRequested
        is ProfileLoaded -> RegistrationSucceeded(effect.profile)
        is NameChanged -> PinRequested(effect.name)
        is LogoutRequested -> FinishRequested
        is ReloadProfile -> LoadingStarted
        is ProfileUpdated -> LoadingFinished
        is ErrorEffect -> RegistrationFailed(effect.cause)
        is FailureEffect -> RegistrationFailed(effect.cause)
        is SecurityStepsFailed -> Delegated(effect.cause)
        is ErrorEffect2 -> Delegated(effect.cause)
        is PromoCodeEffect, is ConfirmationSent, is NoOpEffect -> null
    }
}
