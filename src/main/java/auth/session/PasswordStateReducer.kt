/*
 * Reduces a state and a wish into an Observable of results, in a mode fixed by whichever
 * constructor ran. Password mode checks submissions against PasswordChangeState and, once both
 * fields match, calls the SSO service on the io scheduler. Steps mode advances through
 * StepsState.allSteps or toggles a chat session. Arguments are cast unchecked, so callers must
 * pass the types of the active mode.
 */
package auth.session

import app.analytics.AnalyticsSink
import app.analytics.AnalyticsTracker
import app.analytics.PasswordSetEvent
import app.analytics3.StatusEvent
import app.callback.ChatController
import app.callback.ChatInitializer
import app.checksum.PasswordCharClass
import app.feature.SsoService
import app.feature.SsoServiceInternal
import app.parcel3.PdfPayload
import app.theme.ThemeUtils
import app.util4.ChatUtils
import auth.strategy.ResetStrategy
import com.bumptech.glide.b
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import steps.state.ErrorOrWishMapper
import steps.state.ErrorPage
import steps.state.LoadingPage
import steps.state.MyFilesFragment
import steps.state.RefreshTokenIntent
import steps.state.SetStepTypeAction
import steps.state.StepsNoop
import steps.state.StepsSkip
import steps.state.StepsState
import steps.state.StepsWish

class PasswordStateReducer : (Any?, Any?) -> Any? {

  // 0: password change reducer, 1: steps reducer
  val mode: Int
  /**
   * Stored as the interface; both branches cast it back to SsoServiceInternal, the type each
   * constructor receives.
   */
  val ssoService: SsoService
  val analyticsTracker: AnalyticsSink
  // chat initializer in steps mode, accepted password character classes in password mode
  val extra: Any

  /**
   * Steps-mode constructor: mode 1 sends every invoke to the StepsState branch, which casts extra
   * to ChatController.
   */
  constructor(
    ssoService: SsoServiceInternal,
    chatInitializer: ChatInitializer,
    analyticsTracker: AnalyticsTracker
  ) {
    mode = 1
    this.ssoService = ssoService
    extra = chatInitializer
    this.analyticsTracker = analyticsTracker
  }

  /**
   * Emits the step after currentStepIndex with its one-based position and the step count; index 0
   * of 3 steps yields allSteps[1] at position 2 of 3, and the last index yields StepsNoop.
   */
  fun resolveNext(state: StepsState): Observable<*> {
    if (state.currentStepIndex != state.allSteps.size - 1) {
      val next = state.allSteps[state.currentStepIndex + 1]
      // A PdfPayload step is emitted as a RefreshTokenIntent carrying the stored JWT.
      if (next is PdfPayload) {
        val token = (ssoService as SsoServiceInternal).jwtRepository.getToken()!!
        return io.reactivex.Observable.just(
          RefreshTokenIntent(token,
          state.currentStepIndex + 2,
          state.allSteps.size))
      }
      return io.reactivex.Observable.just(
        SetStepTypeAction(next,
        state.currentStepIndex + 2,
        state.allSteps.size))
    }
    return io.reactivex.Observable.just(StepsNoop)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (mode) {
      0 -> {
        val state = p1 as PasswordChangeState
        val wish = p2 as Wish
        return when (wish) {
          is NoActionWish -> Observable.empty<Any>()
          is PasswordInput -> io.reactivex.Observable.just(PasswordSubmitted(wish.password))
          is RepeatPasswordInput -> io.reactivex.Observable.just(PasswordChangeWish(wish.password))
          is ResetFieldsWish -> io.reactivex.Observable.just(FieldsReset)
          is SubmitWish -> {
            state.passwordSentState?.let { ThemeUtils.release(it) }
            val mainState = state.mainPasswordEditTextState
            val currentPassword = state.currentPassword
            // Checked first, so reusing the current password is reported even before the repeat
            // field appears.
            if (mainState.value == currentPassword) {
              io.reactivex.Observable.just(SamePasswordDetected)
            } else {
              // Ordinal 0 only asks for the repeat field; ordinal 1 compares both values before
              // any request, and other ordinals throw.
              when (state.passwordFieldsState.ordinal) {
                0 -> io.reactivex.Observable.just(ShowRepeatField)
                1 -> {
                  val password = mainState.value
                  if (password != state.secondaryPasswordEditTextState.value) {
                    io.reactivex.Observable.just(PasswordsMismatch)
                  } else if (state.strategy is ResetStrategy) {
                    // doOnNext sits before onErrorReturn, so PasswordSetEvent is tracked only on
                    // success, while errors become ErrorResult through ErrorStateFactory.
                    val request = (ssoService as SsoServiceInternal)
                      .setPassword(password, state.resetPasswordToken, currentPassword)
                      .subscribeOn(Schedulers.io())
                      .map<RalreZaConfiguration> { PasswordChanged }
                      .doOnNext {
                        (analyticsTracker as AnalyticsTracker).track(PasswordSetEvent(state.strategy))
                      }
                      .onErrorReturn(ErrorStateFactory)
                    // b.F receives the request and a function wrapping a Disposable in
                    // DisposableResult; results are observed on the main thread.
                    b.F(request) { DisposableResult(it) }
                      .observeOn(AndroidSchedulers.mainThread())
                  } else {
                    // changePassword emits no value, so toSingleDefault turns completion into
                    // PasswordChanged; no analytics event is tracked here.
                    val request = (ssoService as SsoServiceInternal)
                      .changePassword(currentPassword, password)
                      .subscribeOn(Schedulers.io())
                      .toSingleDefault<RalreZaConfiguration>(PasswordChanged)
                      .toObservable()
                      .onErrorReturn { ErrorResult(it) }
                    b.F(request) { DisposableResult(it) }
                      .observeOn(AndroidSchedulers.mainThread())
                  }
                }
                else -> throw NoWhenBranchMatchedException()
              }
            }
          }
          is BackWish -> io.reactivex.Observable.just(BackRequested)
          is MainFieldWish -> io.reactivex.Observable.just(MainFieldUpdated(wish.value))
          is RepeatFieldWish -> io.reactivex.Observable.just(RepeatFieldUpdated(wish.value))
          is CloseWish -> io.reactivex.Observable.just(CloseRequested)
        }
      }
      else -> {
        val state = p1 as StepsState
        val intent = p2 as StepsWish
        return when (intent) {
          is MyFilesFragment -> resolveNext(state)
          is LoadingPage -> resolveNext(state)
          is ErrorPage -> {
            val id = state.idUser
            val errorMessage = intent.message ?: ""
            val chatController = extra as ChatController
            // An active chat is stopped and emits nothing; otherwise a session starts for the
            // user, completion yields StepsSkip and errors go through ErrorOrWishMapper.
            if (chatController.isActive()) {
              (analyticsTracker as AnalyticsTracker).track(StatusEvent(errorMessage, 2))
              chatController.stop()
              Observable.empty<Any>()
            } else {
              chatController.startSession(ChatUtils.toUserData(id))
                .toSingleDefault<Any>(StepsSkip)
                .toObservable()
                .onErrorReturn(ErrorOrWishMapper)
            }
          }
        }
      }
    }
  }

  /**
   * Password-mode constructor: mode 0 routes invoke to the PasswordChangeState branch, and extra
   * is set to a list of two PasswordCharClass values.
   */
  constructor(
    ssoServiceInternal: SsoServiceInternal,
    analyticsTracker: AnalyticsTracker
  ) {
    mode = 0
    ssoService = ssoServiceInternal
    this.analyticsTracker = analyticsTracker
    extra = listOf(PasswordCharClass.IS_VALID, PasswordCharClass.NO_NON_WORD)
  }
}
