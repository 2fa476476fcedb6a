/*
 * Routes news from the registration store and from each child screen into back-stack changes,
 * store actions and messages for the parent. There is one RegistrationEventConsumer per news
 * source, and its index picks the branch. The rib it holds supplies the back stack, the store
 * (feature), the parent consumer and the node. A child's news usually turns into a store action,
 * and the store's own news then decides which screen is pushed. Loading works as an overlay: most
 * loading news push it and the matching loaded news pop it again.
 */
package registration2

import app.auth.store.ApplyPromoCode
import app.auth.store.ApplySmsConfirmation
import app.auth.store.CompletePassword
import app.auth.store.CompletePinAuth
import app.auth.store.CompleteSecuritySteps
import app.auth.store.Delegated
import app.auth.store.FinishRequested
import app.auth.store.LoadingFinished
import app.auth.store.LoadingStarted
import app.auth.store.PasswordRequested
import app.auth.store.PhoneInputClosed
import app.auth.store.PhoneInputRequested
import app.auth.store.PinRequested
import app.auth.store.Proceed
import app.auth.store.PromoCodeRequested
import app.auth.store.RegionRequested
import app.auth.store.RegistrationFailed
import app.auth.store.RegistrationNews
import app.auth.store.RegistrationSucceeded
import app.auth.store.Restart
import app.auth.store.SecurityStepsRequested
import app.auth.store.SelectRegion
import app.auth.store.SendPhone
import app.auth.store.SkipPromoCode
import app.auth.store.SmsCodeSent
import app.auth.store.SubmitSecret
import app.chat.util.activeConfiguration
import errors.reportErrorToNode as dispatchToNode
import app.model2.ListPayload
import app.model2.PasswordAccepted
import app.model2.PasswordCancelled
import app.model2.PasswordFailed
import app.model2.PasswordNews
import app.model2.ProfileOnlyPayload
import app.model2.SecurityStepsDelegated
import app.model2.SecurityStepsNews
import app.model2.SecurityStepsPassed
import app.promocode.PromoCodeApplied
import app.promocode.PromoCodeDone
import app.promocode.PromoCodeLoaded
import app.promocode.PromoCodeLoading
import app.promocode.PromoCodeNews
import app.promocode.PromoCodeSkipped
import authbypin.PinAuthorized
import authbypin.PinCancelled
import authbypin.PinError
import authbypin.PinLoaded
import authbypin.PinLoading
import authbypin.PinNews
import authbypin.PinSecretEntered
import authbypin.PinAttemptsExceeded
import authbypin.PinReset
import authbypin.PinStatusEvent
import app.backstack.popBackstack as pop
import com.bumptech.glide.b
import app.news.NewsConsumer
import java.util.UUID
import kotlin.jvm.internal.m_2
import app.mode.SingleMode as PhoneInputCancelled
import app.mode.MultiMode as PhoneInputLoaded
import app.mode.OtpSentMode as PhoneInputLoading
import app.mode.PhoneRequestBase as PhoneInputNews
import app.mode.PhoneConfirmation as PhoneSubmitted
import region.RegionDone
import region.RegionNews
import region.RegionSelected
import registrationapi.AuthCancelled
import registrationapi.AuthorizedByPin
import registrationapi.RegistrationAction
import app.root.ProfileFailure as RegistrationCompleted
import app.root.ThrowableState as RegistrationError
import app.root.RefreshWish
import registrationapi.RestartRegistration
import registrationapi.ShowPhoneInput
import registrationapi.SmsConfirmationLoaded
import registrationapi.SmsConfirmationLoading
import registrationapi.SmsConfirmationNews
import registrationapi.SmsConfirmed
import auth.AuthType as SecretAuthType
import registration2.AllPermissionsConfiguration as PhoneInput
import registration2.Completed as Finish
import registration2.ConfirmBySms as ConfirmPhoneBySms
import registration2.LoadingLayoutConfiguration as Region
import registration2.PlaceholderSlots as Loading
import registration2.SnackbarType as PromoCode

/**
 * Index 0 is the store, 1 to 7 are the child screens in the order RegistrationRib2 binds them, and
 * 8 or any other value is the parent's actions. Each branch casts news to the type of its source,
 * so a wrong index-to-source pairing or null news throws at the cast.
 */
class RegistrationEventConsumer(
    val rib: RegistrationRib2,
    val index: Int,
) : NewsConsumer {
    // The index selects which news source of the rib this consumer handles
    override fun accept(news: Any?) {
        val backStack = rib.backStack
        when (index) {
            0 -> when (val featureNews = news as RegistrationNews) {
                is PhoneInputRequested -> {
                    b.L(backStack, PhoneInput)
                }
                is PromoCodeRequested -> {
                    b.L(backStack, PromoCode)
                }
                is SmsCodeSent -> {
                    // Code-sent news replaces the top entry: the back stack is popped, then the
                    // confirmation screen is pushed with the timeout, phone and token from the
                    // news.
                    backStack.pop()
                    backStack.push(
                        ConfirmPhoneBySms(codeTtlMs = featureNews.timeout, phone = featureNews.phone, confirmToken = featureNews.token),
                    )
                }
                is RegionRequested -> {
                    b.L(backStack, Region)
                }
                is FinishRequested -> {
                    m_2.p(backStack, Finish)
                }
                is SecurityStepsRequested -> {
                    // A fresh random UUID goes into every payload, and SecuritySteps hashes only
                    // that UUID. So two requests with the same steps and user still get their own
                    // hash codes.
                    val payload = ListPayload(featureNews.steps, false, featureNews.idUser, UUID.randomUUID())
                    b.L(backStack, SecuritySteps(payload))
                }
                is PasswordRequested -> {
                    b.L(backStack, EnterPassword(ProfileOnlyPayload(featureNews.profile)))
                }
                is PinRequested -> {
                    b.L(backStack, AuthByPin(featureNews.name))
                }
                is RegistrationSucceeded -> {
                    rib.registrationRibNewsConsumer.accept(RegistrationCompleted(featureNews.profile))
                }
                is RegistrationFailed -> {
                    // Only a Loading overlay is removed here; if another screen is on top, it
                    // stays.
                    if (backStack.activeConfiguration() == Loading) {
                        backStack.pop()
                    }
                    // Every failure goes to two places: the parent gets a RegistrationError and
                    // the PIN screen gets a PinError with the same error. The PIN screen is told
                    // whether or not the PIN step is showing.
                    rib.registrationRibNewsConsumer.accept(RegistrationError(featureNews.error))
                    rib.authByPinActionsConsumer.accept(PinError(featureNews.error))
                }
                is LoadingStarted -> {
                    // Paired with LoadingFinished below, which pops the overlay again.
                    backStack.push(Loading)
                }
                is Delegated -> {
                    // Delegated first drops the top entry, then hands its payload to this rib's
                    // node through dispatchToNode.
                    backStack.pop()
                    dispatchToNode(featureNews.payload, rib.node.node())
                }
                is LoadingFinished -> {
                    backStack.pop()
                }
            }
            // Phone input: its loading news shows Loading and its loaded news removes it. A cancel
            // also pops the top entry before telling the store that the input was closed.
            1 -> when (val phoneNews = news as PhoneInputNews) {
                is PhoneInputLoading -> {
                    backStack.push(Loading)
                }
                is PhoneInputCancelled -> {
                    backStack.pop()
                    rib.feature.accept(PhoneInputClosed)
                }
                is PhoneInputLoaded -> {
                    backStack.pop()
                }
                is PhoneSubmitted -> {
                    // A submitted phone goes straight to the store as SendPhone, carrying its
                    // timestamp, number and confirm token.
                    rib.feature.accept(SendPhone(phoneNews.timestamp, phoneNews.phone, phoneNews.confirmToken))
                }
            }
            2 -> when (val smsNews = news as SmsConfirmationNews) {
                is SmsConfirmationLoading -> {
                    backStack.push(Loading)
                }
                is SmsConfirmationLoaded -> {
                    backStack.pop()
                }
                is SmsConfirmed -> {
                    val profile = smsNews.profile
                    // SmsConfirmed with a null profile sends nothing, and the back stack stays as
                    // it is.
                    if (profile != null) {
                        rib.feature.accept(ApplySmsConfirmation(profile))
                    }
                }
            }
            // Promo code: applied, skipped and done each become one store action. Done sends the
            // same Proceed that RegionDone sends below.
            3 -> when (news as PromoCodeNews) {
                is PromoCodeApplied -> {
                    rib.feature.accept(ApplyPromoCode)
                }
                is PromoCodeLoading -> {
                    backStack.push(Loading)
                }
                is PromoCodeLoaded -> {
                    backStack.pop()
                }
                is PromoCodeSkipped -> {
                    rib.feature.accept(SkipPromoCode)
                }
                is PromoCodeDone -> {
                    rib.feature.accept(Proceed)
                }
            }
            // SelectRegion is sent as a bare object, so nothing from the selected-region news is
            // passed on here.
            4 -> when (news as RegionNews) {
                is RegionSelected -> {
                    rib.feature.accept(SelectRegion)
                }
                is RegionDone -> {
                    rib.feature.accept(Proceed)
                }
            }
            5 -> when (val stepsNews = news as SecurityStepsNews) {
                is SecurityStepsDelegated -> {
                    dispatchToNode(stepsNews.payload, rib.node.node())
                }
                is SecurityStepsPassed -> {
                    rib.feature.accept(CompleteSecuritySteps)
                    // Loading is pushed here directly after the store is told the steps passed,
                    // not through LoadingStarted. A later LoadingFinished, or a failure while
                    // Loading is on top, pops it.
                    backStack.push(Loading)
                }
            }
            // Password news: a cancel goes to the parent as AuthCancelled and a failure as
            // RegistrationError, so neither touches the back stack. Only acceptance reaches the
            // store.
            6 -> when (val passwordNews = news as PasswordNews) {
                is PasswordCancelled -> {
                    rib.registrationRibNewsConsumer.accept(AuthCancelled())
                }
                is PasswordFailed -> {
                    rib.registrationRibNewsConsumer.accept(RegistrationError(passwordNews.error))
                }
                is PasswordAccepted -> {
                    rib.feature.accept(CompletePassword)
                }
            }
            7 -> when (val pinNews = news as PinNews) {
                is PinAuthorized -> {
                    // CompletePinAuth goes to the store only for a confirmed authorization, but
                    // the parent hears AuthorizedByPin in both cases.
                    if (pinNews.confirmed) {
                        rib.feature.accept(CompletePinAuth)
                    }
                    rib.registrationRibNewsConsumer.accept(AuthorizedByPin)
                }
                is PinSecretEntered -> {
                    // The PIN bytes are decoded as UTF-8 into a String and submitted with the PIN
                    // auth type. Loading, loaded, cancel, attempts-exceeded and status news are
                    // listed below only so that they do nothing.
                    rib.feature.accept(
                        SubmitSecret(String(pinNews.secret, Charsets.UTF_8), SecretAuthType.PIN),
                    )
                }
                is PinLoading, is PinLoaded, is PinCancelled, is PinAttemptsExceeded, is PinStatusEvent -> Unit
                // Too many wrong PINs: the session is ended as the root's forced log-out does it
                // (everything the session kept is cleared), and the root starts over with sign-in.
                is PinReset -> rib.registrationRibNewsConsumer.accept(RefreshWish(true))
            }
            else -> when (news as RegistrationAction) {
                is RestartRegistration -> {
                    // Index 8 and any unmatched index land here. A restart request goes to the
                    // store, and ShowPhoneInput is handled the same way as PhoneInputRequested.
                    rib.feature.accept(Restart)
                }
                is ShowPhoneInput -> {
                    b.L(backStack, PhoneInput)
                }
            }
        }
    }
}
