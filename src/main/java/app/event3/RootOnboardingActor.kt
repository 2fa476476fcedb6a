/*
 * Decides which onboarding screen or effect follows a user action, given the current profile
 * state. invoke maps each incoming Event to a stream. Profile-changing events go through
 * loadInitialScreen, which fetches the profile on the io scheduler, emits Seek and then the screen
 * resolveScreen picks, and hands load errors to RootOnboardingLambda code 1. Self-employed events
 * call the service API and chat events use the chat controller, with outcomes mapped by shared
 * OnboardingResultMapper instances. resolveScreen checks profile fields in a fixed priority order
 * and writes persistent analytics flags and the push-permission flag along the way, so each call
 * can change what the next call returns.
 */
package app.event3

import app.callback.ScreenController as ChatController
import app.callback.ScreenController as ChatInitializer
import app.analytics2.AnalyticsDependencies
import app.analytics3.StatusEvent as ParamEvent
import app.analytics3.AppEvent as SimpleEvent
import java.util.concurrent.TimeUnit
import app.push.PushPermissionRepository as PushPermissionPrefs
import app.push.PushPermissionStore
import app.selfemployed.ProfileRepository as RegistrationRepository
import app.selfemployed.ProfileRepository
import ru.selnotix.sol.R
import network.api.SelfEmployedRepository as SelfEmployedServiceRepository
import network.api.SelfEmployedRepository
import account.EmploymentStatus as ProcessingStage
import app.enums.RefusalType as RefusedReason
import account.BusinessActivityType as RegistrationStatus
import app.citizenship.Citizenship as RegistrationType
import threading.MainThreadObservables as StreamCalls
import app.tags.Tagged
import app.analytics.AnalyticsSink as Analytics
import app.analytics.AnalyticsTracker
import app.user.RefusedInfo
import app.user.UserProfile
import app.view.WaitingScreenButton as WaitingButton
import app.view.ButtonType as WaitingButtonAction
import app.event3.Cancel.INSTANCE as BlockedScreen
import app.event3.CitizenshipDetailsEffect as WaitingScreen
import app.event3.CitizenshipSelected as ClarificationScreen
import app.event3.CitizenshipSubmitted as DataEntry
import app.event3.Delete.INSTANCE as SelfEmployedConfirmed
import app.event3.Filter.INSTANCE as WaitingForInfoScreen
import app.event3.Focus as RegistrationTypeSelection
import app.event3.Hover as DocumentsRequired
import app.event3.LoadFailedEffect as ProfileUpdatedEffect2
import app.event3.Press.INSTANCE as ChatReady
import app.event3.ProfileUpdatedEffect as ScreenStart
import app.event3.RefusedEffect as ResubmitScreen
import app.event3.Refresh.INSTANCE as DuplicateScreen
import app.event3.Scroll.INSTANCE as FnsPermissionsScreen
import app.event3.Select as RefusalScreen
import app.event3.Start.INSTANCE as SelfEmployedChecked
import app.event3.Zoom.INSTANCE as PushPermissionRequest
import app.event3.Back as PermissionsGranted
import app.event3.Close as CheckSelfEmployed
import app.event3.Close as RecheckSelfEmployed
import app.event3.Dismiss as ScreenResumed
import app.event3.Error as Load
import app.event3.Exit as DataSubmitted
import app.event3.Help as RegistrationTypeChanged
import app.event3.Load as OpenRegistrationTypeSelection
import app.event3.Message2 as OpenChat
import app.event3.Next as RetryClicked
import app.event3.Open as ConfirmSelfEmployed
import app.event3.Paste as DocumentsUploaded
import app.event3.Redo as SigningCompleted
import app.event3.Stop as ReloadProfile
import app.event3.Event as Wish
import z9.d
import z9.g
import z9.n
import z9.r
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

/**
 * Acts as a function from the current ProfileState2 and an incoming Wish to a z9.k_2 stream.
 * currentProfile is fixed at construction, while invoke reads state.profile afresh on each call,
 * so the two can differ.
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

    val registrationRepository: RegistrationRepository = registrationRepository
    val selfEmployedServiceRepository: SelfEmployedServiceRepository = selfEmployedServiceRepository
    val chatInitializer: ChatController = chatInitializer
    // analyticsTracker and pushPermissionRequestPrefs are stored as AnalyticsSink and
    // PushPermissionRepository, unlike the other three fields, whose alias names the parameter's
    // own type. Later code casts them back to AnalyticsTracker and PushPermissionStore, which
    // holds because the constructor received those types.
    val analyticsTracker: Analytics = analyticsTracker
    val pushPermissionRequestPrefs: PushPermissionPrefs = pushPermissionRequestPrefs

    override fun getTag() = "RootOnboardingActor"

    // Returns a stream holding one screen effect chosen from the profile; conditions are tested
    // from top to bottom and the first match wins. For example, a profile with hasDashboardAccess
    // gets ScreenStart even when its documents are not uploaded, and a Refused profile never
    // reaches the citizenship check.
    fun resolveScreen(loadConfig: UserProfile): z9.k_2<*> {
        return when {
            loadConfig.hasDashboardAccess -> {
                val start = Observable.just(ScreenStart(loadConfig))
                val unit = TimeUnit.SECONDS
                val scheduler = Schedulers.computation()
                if (unit == null) {
                    throw NullPointerException("unit is null")
                }
                if (scheduler == null) {
                    throw NullPointerException("scheduler is null")
                }
                // la.l_2 receives the one-item stream with TimeUnit.SECONDS and the computation
                // scheduler, and the result is then observed on the Android main thread; the else
                // branch below ends with the same pipeline.
                la.l_2(start, unit, scheduler).n(AndroidSchedulers.mainThread())
            }

            loadConfig.registrationStatus == RegistrationStatus.Refused -> {
                val refusedInfo: RefusedInfo? = loadConfig.refusedInfo
                // A null refusedInfo or reason code falls back through orEmpty, so the comparison
                // below never sees null.
                val refusalType: String = refusedInfo?.reasonCode?.code.orEmpty()

                documentsProcessingAnalyticsEventTracker.run {
                    // Tracks ParamEvent(refusalType, 4) only when the flag is false and the stored
                    // type differs, then sets both; flag and type change only when tracking
                    // happens. Once the flag is set, later refusals track nothing until the reset
                    // at the end of the else branch clears it.
                    if (!analyticsEventsPrefs.isDocumentsRefusalAnalyticsEventTracked &&
                            analyticsEventsPrefs.documentsRefusalType != refusalType) {
                        (analyticsTracker as AnalyticsTracker).track(ParamEvent(refusalType, 4))
                        analyticsEventsPrefs.isDocumentsRefusalAnalyticsEventTracked = true
                        analyticsEventsPrefs.documentsRefusalType = refusalType
                    }
                }

                // A null reason or RefusedReason.None throws IllegalStateException out of
                // resolveScreen, after the analytics step above has already run.
                when (refusedInfo?.reasonCode) {
                    null -> error("RefusedReason is null")
                    RefusedReason.Blocked -> Observable.just(BlockedScreen)
                    RefusedReason.Duplicate -> Observable.just(DuplicateScreen)
                    // refusedInfo cannot be null here because a non-null reason code was read from
                    // it, so the !! never throws. The same Select effect is built for FNS
                    // clarification, with the other argument filled and 1 in place of 2.
                    RefusedReason.DocumentsRejected -> Observable.just(RefusalScreen(refusedInfo!!, null, 2))
                    RefusedReason.PassportRejected,
                    RefusedReason.SelfieRejected,
                    RefusedReason.AddressRejected -> Observable.just(ResubmitScreen(refusedInfo!!))
                    RefusedReason.None -> error("Unknown RefusedReason")
                }
            }

            loadConfig.citizenship == RegistrationType.None ->
                Observable.just(RegistrationTypeSelection(null))

            // Without a partner code, a waiting screen with a chat button appears; 30L is the
            // numeric argument every waiting screen gets except BackgroundProcessing, which passes
            // 5L.
            !loadConfig.isPartnerCodeProvided -> {
                val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                Observable.just(WaitingScreen(R.raw.animated_double_arrow,
                        R.string.waiting_screen_title_registration_without_promocode,
                        R.string.waiting_screen_subtitle_registration_without_promocode, 30L, button))
            }

            !loadConfig.isDocumentsUploaded ->
                Observable.just(DataEntry(loadConfig.citizenship, loadConfig.hasResidencePermit, loadConfig.usesPassportInsteadOfId))

            !loadConfig.isAddressProvided ->
                Observable.just(ProfileState(loadConfig))

            // Either bank field being null or empty is enough to ask for documents.
            loadConfig.bankAccountNumber.isNullOrEmpty() || loadConfig.bankBic.isNullOrEmpty() ->
                Observable.just(DocumentsRequired())

            else -> {
                val stage = loadConfig.onboardStatus
                // InfoClarification is checked before the push prompt, so that stage shows its
                // screen without using up the one-time request.
                if (stage == ProcessingStage.InfoClarification) {
                    return Observable.just(
                            ClarificationScreen(loadConfig.citizenship, loadConfig.hasResidencePermit, loadConfig.usesPassportInsteadOfId))
                }
                // The push permission is requested once before any processing screen.
                val prefs = pushPermissionRequestPrefs as PushPermissionStore
                // The flag is written before returning, so only the first call that reaches this
                // point yields PushPermissionRequest. For example, a profile in InfoProcessing
                // first gets the prompt, and only on the next resolveScreen call gets its waiting
                // screen and analytics event.
                if (!prefs.pushPermissionWasRequested) {
                    prefs.pushPermissionWasRequested = true
                    return Observable.just(PushPermissionRequest)
                }
                if (stage == ProcessingStage.InfoProcessing) {
                    documentsProcessingAnalyticsEventTracker.run {
                        if (!analyticsEventsPrefs.isSendDocumentsAnalyticsEventTracked) {
                            (analyticsTracker as AnalyticsTracker).track(SimpleEvent(3))
                        }
                        // The flag is written on every pass, so SimpleEvent(3) is tracked on the
                        // first pass only, until the reset below clears it.
                        analyticsEventsPrefs.isSendDocumentsAnalyticsEventTracked = true
                    }
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return Observable.just(WaitingScreen(R.raw.animated_double_arrow,
                            R.string.waiting_screen_title_info_processing,
                            R.string.waiting_screen_subtitle_info_processing, 30L, button))
                }
                if (stage == ProcessingStage.FnsRegistrationPrecheck) {
                    documentsProcessingAnalyticsEventTracker.run {
                        if (!analyticsEventsPrefs.isSendDocumentsToFnsAnalyticsEventTracked) {
                            (analyticsTracker as AnalyticsTracker).track(SimpleEvent(4))
                        }
                        // Same pattern as InfoProcessing: SimpleEvent(4) is tracked once, and the
                        // flag stays set until the reset below.
                        analyticsEventsPrefs.isSendDocumentsToFnsAnalyticsEventTracked = true
                    }
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return Observable.just(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_fns_registration,
                            R.string.waiting_screen_subtitle_fns_registration, 30L, button))
                }
                if (stage == ProcessingStage.FnsRegistrationProcess) {
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return Observable.just(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.waiting_screen_subtitle_waiting_for_registration_in_fns, 30L, button))
                }
                if (stage == ProcessingStage.FnsPermissionsApproval) {
                    return Observable.just(FnsPermissionsScreen)
                }
                // Passing null in place of a WaitingButton makes this the one waiting screen
                // without a chat button.
                if (stage == ProcessingStage.DocumentSigningInvitation) {
                    return Observable.just(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_connect_with_manager,
                            R.string.waiting_screen_subtitle_connect_with_manager, 30L, null))
                }
                if (stage == ProcessingStage.FnsRegistrationClarification) {
                    val clarificationInfo = loadConfig.fnsRegistrationClarificationInfo
                    // Falls back through orEmpty when the clarification info or its reason is
                    // null.
                    val clarificationType = clarificationInfo?.reason.orEmpty()
                    documentsProcessingAnalyticsEventTracker.run {
                        if (!analyticsEventsPrefs.isDocumentsFnsRefusalAnalyticsEventTracked &&
                                analyticsEventsPrefs.documentsFnsRefusalType != clarificationType) {
                            (analyticsTracker as AnalyticsTracker).track(ParamEvent(clarificationType, 3))
                        }
                        // Unlike the refusal branch, the flag and type are written even when
                        // nothing is tracked, so ParamEvent(clarificationType, 3) is sent at most
                        // once until the reset below.
                        analyticsEventsPrefs.isDocumentsFnsRefusalAnalyticsEventTracked = true
                        analyticsEventsPrefs.documentsFnsRefusalType = clarificationType
                    }
                    return Observable.just(RefusalScreen(null, clarificationInfo, 1))
                }
                if (stage == ProcessingStage.BackgroundProcessing) {
                    val button = WaitingButton(WaitingButtonAction.CHAT, R.string.waiting_screen_button_chat)
                    return Observable.just(WaitingScreen(R.raw.animated_checkmark,
                            R.string.waiting_screen_title_background_processing,
                            R.string.waiting_screen_subtitle_background_processing, 5L, button))
                }
                if (stage == ProcessingStage.WaitingForInfo) {
                    return Observable.just(WaitingForInfoScreen)
                }
                // Any stage not handled above clears every documents analytics flag and stored
                // type, so a later refusal or processing stage tracks its event again; the stage
                // then takes the same dashboard path as the first branch.
                documentsProcessingAnalyticsEventTracker.analyticsEventsPrefs.run {
                    isSendDocumentsAnalyticsEventTracked = false
                    isDocumentsRefusalAnalyticsEventTracked = false
                    documentsRefusalType = ""
                    isSendDocumentsToFnsAnalyticsEventTracked = false
                    isDocumentsFnsRefusalAnalyticsEventTracked = false
                    documentsFnsRefusalType = ""
                }
                val start = Observable.just(ScreenStart(loadConfig))
                val unit = TimeUnit.SECONDS
                val scheduler = Schedulers.computation()
                if (unit == null) {
                    throw NullPointerException("unit is null")
                }
                if (scheduler == null) {
                    throw NullPointerException("scheduler is null")
                }
                la.l_2(start, unit, scheduler).n(AndroidSchedulers.mainThread())
            }
        }
    }

    // loadProfile runs on the io scheduler, and g applies RootOnboardingLambda code 0 to each
    // profile, turning it into Seek followed by resolveScreen's stream. la.p0_2 attaches code 1,
    // which logs the error and yields LoadFailedEffect. F then gets MAPPER_RESULT_THIRD, whose
    // code 4 maps a ba.c_2 to the Pause object, and the result is observed on the main thread.
    fun loadInitialScreen(): la.r0_2<*> {
        val profiles = (registrationRepository as ProfileRepository).loadProfile().r(Schedulers.io())
        val screens = profiles.g(androidx.activity.result.a_2(RootOnboardingLambda(this, 0), 5), Int.MAX_VALUE)
        val onError = la.p0_2(screens, androidx.activity.result.a_2(RootOnboardingLambda(this, 1), 6), 1)
        return StreamCalls.observeOnMain(
                com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_THIRD), "observeOn(...)")
    }

    // Stop, Dismiss, Next, Paste, Exit, Redo, Back and Help all reload the profile through
    // loadInitialScreen, and an action that matches no branch throws NoWhenBranchMatchedException.
    // resolveScreen, for a Load that carries a profile, and chat.stop() run while invoke runs, so
    // their side effects do not wait for a subscriber.
    override fun invoke(state: ProfileState2, action: Wish): z9.k_2<*> {
        return when (action) {
            is Load -> {
                // Error, imported here as Load, carries a profile in its error field. A null
                // profile triggers a fresh load; otherwise that profile is resolved at once, with
                // no network call.
                val profile = action.error
                if (profile == null) loadInitialScreen() else resolveScreen(profile)
            }

            is ReloadProfile, is ScreenResumed, is RetryClicked, is DocumentsUploaded,
            is DataSubmitted, is SigningCompleted, is PermissionsGranted, is RegistrationTypeChanged -> loadInitialScreen()

            is OpenRegistrationTypeSelection ->
                Observable.just(RegistrationTypeSelection(state.profile?.citizenship))

            is ConfirmSelfEmployed -> {
                // Uses currentProfile from construction, not state.profile, to choose between
                // getProceedInfo for independently registered users and startOnboarding.
                val profile = currentProfile
                if (profile != null && profile.isRegisteredIndependently) {
                    val request = (selfEmployedServiceRepository as SelfEmployedRepository).api.getProceedInfo().d(Schedulers.io())
                    // Both endpoints pass the Delete object to ha.m_2. On this path errors map
                    // through code 7 to ConnectionErrorEffect, and F gets code 8, which maps to
                    // Edit.
                    val source = ha.m_2(request, null, SelfEmployedConfirmed, 0).e()
                    val onError = la.p0_2(source,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_FOURTH, 4), 1)
                    StreamCalls.observeOnMain(
                            com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_FIFTH), "observeOn(...)")
                } else {
                    val request = (selfEmployedServiceRepository as SelfEmployedRepository).api.startOnboarding().d(Schedulers.io())
                    val source = ha.m_2(request, null, SelfEmployedConfirmed, 0).e()
                    // These instances differ from the ones in the branch above but behave the
                    // same: code 5 also gives ConnectionErrorEffect and code 6 also gives Edit.
                    val onError = la.p0_2(source,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_THIRD, 9), 1)
                    StreamCalls.observeOnMain(
                            com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_FOURTH), "observeOn(...)")
                }
            }

            is CheckSelfEmployed, is RecheckSelfEmployed -> {
                // CheckSelfEmployed and RecheckSelfEmployed both alias Close, so this branch
                // matches one type. Start is passed to ha.m_2, errors map through code 2 to
                // FailureState, and F gets code 3, which maps to Tap.
                val request = (selfEmployedServiceRepository as SelfEmployedRepository).api.talnoZaPermissionsApproval().d(Schedulers.io())
                val source = ha.m_2(request, null, SelfEmployedChecked, 0).e()
                val onError = la.p0_2(source,
                        androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_SECOND, 7), 1)
                StreamCalls.observeOnMain(
                        com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_RESULT_SECOND), "observeOn(...)")
            }

            is OpenChat -> {
                // A null id reaches getSession through orEmpty, and a null text is replaced before
                // tracking.
                val profileId = state.profile?.id
                val chatSource = action.text ?: ""
                val chat = chatInitializer
                // A ready chat opens at once (the controller's stop starts the chat's activity; its
                // start is the logout) and the event is tracked. Otherwise the chat is initialized
                // first, with failure mapped by code 0 and success by code 1.
                if (chat.isActive()) {
                    (analyticsTracker as AnalyticsTracker).track(ParamEvent(chatSource, 2))
                    chat.stop()
                    // Returns la.u_2.d, the same value ProfileRefreshAction returns when skipLoad
                    // is set.
                    la.u_2.d!!
                } else {
                    val initialization = chat.getSession(profileId.orEmpty())
                    // ha.m_2 carries the Press object from the session result; errors map through
                    // code 0 to RequestFailedEffect, and F gets code 1, which maps to Share.
                    val chatStart = ha.m_2(initialization, null, ChatReady, 0).e()
                    val onError = la.p0_2(chatStart,
                            androidx.activity.result.a_2(OnboardingResultMapper.MAPPER_ERROR_FIRST, 8), 1)
                    // Unlike the self-employed branches, this stream is returned without
                    // observeOnMain.
                    com.bumptech.glide.b.F(onError, OnboardingResultMapper.MAPPER_SUCCESS_FIRST)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
