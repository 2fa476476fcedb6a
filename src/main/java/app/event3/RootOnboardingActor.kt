package app.event3

import chat.ChatController
import app.callback.ChatInitializer
import app.analytics2.AnalyticsDependencies
import events.ParamEvent
import events.SimpleEvent
import java.util.concurrent.TimeUnit
import push.PushPermissionPrefs
import app.push.PushPermissionStore
import app.selfemployed.ProfileRepository as RegistrationRepository
import app.selfemployed.ProfileRepository
import ru.selnotix.sol.R
import selfemployed.SelfEmployedServiceRepository
import network.api.SelfEmployedRepository
import status.ProcessingStage
import status.RefusedReason
import status.RegistrationStatus
import status.RegistrationType
import streams.StreamCalls
import app.tags.Tagged
import text.nullToEmpty
import tracking.Analytics
import app.analytics.AnalyticsTracker
import app.user.RefusedInfo
import app.user.UserProfile
import waiting.WaitingButton
import waiting.WaitingButtonAction

/**
 * Maps the current state and a wish to the stream of effects for the onboarding root screen.
 */
class RootOnboardingActor
(

        registrationRepository: ProfileRepository,
        selfEmployedServiceRepository: SelfEmployedRepository,
        chatInitializer: ChatInitializer,
        val currentProfile: UserProfile?,
        analyticsTracker: AnalyticsTracker,
        val documentsProcessingAnalyticsEventTracker: AnalyticsDependencies,
        pushPermissionRequestPrefs: PushPermissionStore

) : (ProfileState2, Wish) -> z9.k_2<*>, Tagged {

    // Each parameter is stored under a supertype, and later calls cast it back to the concrete
    // type. Passing a different implementation fails at that cast, not here.
    val registrationRepository: RegistrationRepository = registrationRepository
    val selfEmployedServiceRepository: SelfEmployedServiceRepository = selfEmployedServiceRepository
    val chatInitializer: ChatController = chatInitializer
    val analyticsTracker: Analytics = analyticsTracker
    val pushPermissionRequestPrefs: PushPermissionPrefs = pushPermissionRequestPrefs

    override val tag get() = "RootOnboardingActor"

    // The order of the checks is their priority. Refusal comes before registration type, which
    // comes before promocode, data entry, confirmation and documents. The processing stage is
    // looked at only after all of these pass.
    fun resolveScreen(loadConfig: UserProfile): z9.k_2<*> {
        return when {
            loadConfig.canContinueRegistration -> {
                val start = com.bumptech.glide.b.y(ScreenStart(loadConfig))
                val unit = TimeUnit.SECONDS
                val scheduler = ua.e_2.b
                if (unit == null) {
                    throw NullPointerException("unit is null")
                }
                if (scheduler == null) {
                    throw NullPointerException("scheduler is null")
                }
                la.l_2(start, unit, scheduler).n(aa.c_2.a())
            }

            loadConfig.registrationStatus == RegistrationStatus.Refused -> {
                val refusedInfo: RefusedInfo? = loadConfig.refusedInfo
                // A missing refusal info or comment becomes an empty string, so the analytics
                // parameter is never null.
                val refusalType: String = nullToEmpty(refusedInfo?.reasonCode?.comments)

                documentsProcessingAnalyticsEventTracker.run {
                    // The event is sent only while refusalTracked is false and the type differs
                    // from the stored one. Both are then set, so resolving the same refusal again
                    // sends nothing.
                    if (!storage.refusalTracked &&
                            storage.refusalType != refusalType) {
                        (analytics as AnalyticsTracker).track(ParamEvent(refusalType, 4))
                        storage.refusalTracked = true
                        storage.refusalType = refusalType
                    }
                }

                // A refused profile must carry a reason. Null and Unknown throw
                // IllegalStateException instead of picking a screen.
                when (refusedInfo?.reasonCode) {
                    null -> error("RefusedReason is null")
                    RefusedReason.Blocked -> com.bumptech.glide.b.y(BlockedScreen)
                    RefusedReason.Duplicate -> com.bumptech.glide.b.y(DuplicateScreen)
                    // The !! cannot fail here, because a null refusedInfo already matched the null
                    // branch.
                    RefusedReason.DocumentsRejected -> com.bumptech.glide.b.y(RefusalScreen(refusedInfo!!, null, 2))
                    RefusedReason.PassportRejected,
                    RefusedReason.SelfieRejected,
                    RefusedReason.AddressRejected -> com.bumptech.glide.b.y(ResubmitScreen(refusedInfo!!))
                    RefusedReason.Unknown -> error("Unknown RefusedReason")
                }
            }

            loadConfig.registrationType == RegistrationType.None ->
                com.bumptech.glide.b.y(RegistrationTypeSelection(null))

            // This is checked before data entry, so a user without a promocode stays on the
            // waiting screen whatever else is filled in.
            !loadConfig.hasPromocode -> {
                val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_double_arrow,
                        R.string.waiting_screen_title_registration_without_promocode,
                        R.string.waiting_screen_subtitle_registration_without_promocode, 30L, button))
            }

            !loadConfig.dataEntered ->
                com.bumptech.glide.b.y(DataEntry(loadConfig.registrationType, loadConfig.isEditable, loadConfig.isSkippable))

            !loadConfig.dataConfirmed ->
                com.bumptech.glide.b.y(ProfileState(loadConfig))

            // Both documents are required, and a null or empty string in either one counts as
            // missing.
            loadConfig.primaryDocument.isNullOrEmpty() || loadConfig.secondaryDocument.isNullOrEmpty() ->
                com.bumptech.glide.b.y(DocumentsRequired())

            else -> {
                val stage = loadConfig.processingStage
                // InfoClarification is checked before the push prompt, so that prompt never comes
                // before a clarification screen.
                if (stage == ProcessingStage.InfoClarification) {
                    return com.bumptech.glide.b.y(
                            ClarificationScreen(loadConfig.registrationType, loadConfig.isEditable, loadConfig.isSkippable))
                }
                // The push permission is requested once before any processing screen.
                val prefs = pushPermissionRequestPrefs as PushPermissionStore
                // The flag is set before the prompt is returned. The prompt therefore shows at
                // most once, even if the user never answers it.
                if (!prefs.permissionRequested) {
                    prefs.permissionRequested = true
                    return com.bumptech.glide.b.y(PushPermissionRequest)
                }
                if (stage == ProcessingStage.InfoProcessing) {
                    documentsProcessingAnalyticsEventTracker.run {
                        // The event fires only on the first resolve in this stage. The flag stays
                        // true until the reset at the end of this method.
                        if (!storage.infoProcessingTracked) {
                            (analytics as AnalyticsTracker).track(SimpleEvent(3))
                        }
                        storage.infoProcessingTracked = true
                    }
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_double_arrow,
                            R.string.waiting_screen_title_info_processing,
                            R.string.waiting_screen_subtitle_info_processing, 30L, button))
                }
                if (stage == ProcessingStage.FnsRegistrationPrecheck) {
                    documentsProcessingAnalyticsEventTracker.run {
                        // Same once-only rule as for InfoProcessing, kept by
                        // fnsRegistrationTracked.
                        if (!storage.fnsRegistrationTracked) {
                            (analytics as AnalyticsTracker).track(SimpleEvent(4))
                        }
                        storage.fnsRegistrationTracked = true
                    }
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_fns_registration,
                            R.string.waiting_screen_subtitle_fns_registration, 30L, button))
                }
                if (stage == ProcessingStage.FnsRegistrationProcess) {
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.waiting_screen_subtitle_waiting_for_registration_in_fns, 30L, button))
                }
                if (stage == ProcessingStage.FnsPermissionsApproval) {
                    return com.bumptech.glide.b.y(FnsPermissionsScreen)
                }
                if (stage == ProcessingStage.DocumentSigningInvitation) {
                    return com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_connect_with_manager,
                            R.string.waiting_screen_subtitle_connect_with_manager, 30L, null))
                }
                if (stage == ProcessingStage.FnsRegistrationClarification) {
                    val clarificationInfo = loadConfig.clarificationInfo
                    // A missing clarification reason becomes an empty string for the analytics
                    // parameter.
                    val clarificationType = nullToEmpty(clarificationInfo?.reason)
                    documentsProcessingAnalyticsEventTracker.run {
                        if (!storage.fnsClarificationTracked &&
                                storage.fnsClarificationType != clarificationType) {
                            (analytics as AnalyticsTracker).track(ParamEvent(clarificationType, 3))
                        }
                        storage.fnsClarificationTracked = true
                        storage.refusalType = clarificationType
                    }
                    return com.bumptech.glide.b.y(RefusalScreen(null, clarificationInfo, 1))
                }
                // Background processing passes 5L where every other waiting screen passes 30L.
                if (stage == ProcessingStage.BackgroundProcessing) {
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return com.bumptech.glide.b.y(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_background_processing,
                            R.string.waiting_screen_subtitle_background_processing, 5L, button))
                }
                if (stage == ProcessingStage.WaitingForInfo) {
                    return com.bumptech.glide.b.y(WaitingForInfoScreen)
                }
                // Any stage not handled above clears these flags and types, so a later pass
                // through those stages tracks again. It then falls back to ScreenStart, like a
                // profile that can continue registration.
                documentsProcessingAnalyticsEventTracker.storage.run {
                    infoProcessingTracked = false
                    refusalType = ""
                    fnsRegistrationTracked = false
                    fnsClarificationType = ""
                }
                val start = com.bumptech.glide.b.y(ScreenStart(loadConfig))
                val unit = TimeUnit.SECONDS
                val scheduler = ua.e_2.b
                if (unit == null) {
                    throw NullPointerException("unit is null")
                }
                if (scheduler == null) {
                    throw NullPointerException("scheduler is null")
                }
                la.l_2(start, unit, scheduler).n(aa.c_2.a())
            }
        }
    }

    // Loads the profile and resolves its screen. A load failure is logged and becomes
    // ProfileUpdatedEffect2 through RootOnboardingLambda(this, 1). The mapped result goes through
    // StreamCalls.observeOnMain.
    fun loadInitialScreen(): la.r0_2<*> {
        val profiles = (registrationRepository as ProfileRepository).loadProfile().r(ua.e_2.c)
        val screens = profiles.g(androidx.activity.result.a_2(RootOnboardingLambda(this, 0), 5), Int.MAX_VALUE)
        val onError = la.p0_2(screens, androidx.activity.result.a_2(RootOnboardingLambda(this, 1), 6), 1)
        return StreamCalls.observeOnMain(
                com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_THIRD), "observeOn(...)")
    }

    // Wishes not listed here reach else and throw NoWhenBranchMatchedException.
    override fun invoke(state: ProfileState2, action: Wish): z9.k_2<*> {
        return when (action) {
            is Load -> {
                val profile = action.profile
                // A Load that carries a profile resolves it directly, without reading the
                // repository.
                if (profile == null) loadInitialScreen() else resolveScreen(profile)
            }

            is ReloadProfile, is ScreenResumed, is RetryClicked, is DocumentsUploaded,
            is DataSubmitted, is SigningCompleted, is PermissionsGranted, is RegistrationTypeChanged -> loadInitialScreen()

            is OpenRegistrationTypeSelection ->
                com.bumptech.glide.b.y(RegistrationTypeSelection(state.profile?.registrationType))

            is ConfirmSelfEmployed -> {
                // currentProfile is fixed when the actor is built. The choice between confirming
                // and requesting the status therefore ignores state.profile.
                val profile = currentProfile
                if (profile != null && profile.isSelfEmployed) {
                    val request = (selfEmployedServiceRepository as SelfEmployedRepository).service.confirmStatus().d(ua.e_2.c)
                    val source = ha.m_2(request, null, SelfEmployedConfirmed, 0).e()
                    val onError = la.p0_2(source,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_FOURTH, 4), 1)
                    StreamCalls.observeOnMain(
                            com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_FIFTH), "observeOn(...)")
                } else {
                    val request = (selfEmployedServiceRepository as SelfEmployedRepository).service.requestStatus().d(ua.e_2.c)
                    val source = ha.m_2(request, null, SelfEmployedConfirmed, 0).e()
                    val onError = la.p0_2(source,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_THIRD, 9), 1)
                    StreamCalls.observeOnMain(
                            com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_FOURTH), "observeOn(...)")
                }
            }

            is CheckSelfEmployed, is RecheckSelfEmployed -> {
                val request = (selfEmployedServiceRepository as SelfEmployedRepository).service.refreshStatus().d(ua.e_2.c)
                val source = ha.m_2(request, null, SelfEmployedChecked, 0).e()
                val onError = la.p0_2(source,
                        androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_SECOND, 7), 1)
                StreamCalls.observeOnMain(
                        com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_SECOND), "observeOn(...)")
            }

            is OpenChat -> {
                val profileId = state.profile?.id
                // A missing source becomes an empty analytics parameter, and a missing profile id
                // becomes an empty string for initialize.
                val chatSource = action.source ?: ""
                val chat = chatInitializer
                // A ready chat opens at once and the event is tracked. Otherwise the chat is
                // initialized first, with failure mapped by code 0 and success by code 1.
                if (chat.isReady()) {
                    (analyticsTracker as AnalyticsTracker).track(ParamEvent(chatSource, 2))
                    chat.openChat()
                    la.u_2.d!!
                } else {
                    val initialization = chat.initialize(nullToEmpty(profileId))
                    val chatStart = ha.m_2(initialization, null, ChatReady, 0).e()
                    val onError = la.p0_2(chatStart,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_FIRST, 8), 1)
                    com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_SUCCESS_FIRST)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
