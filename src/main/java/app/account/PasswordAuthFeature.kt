package app.account

import app.feature.SsoServiceImpl
import app.model2.PasswordAccepted
import app.model2.PasswordFailed
import authstore.TokenStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.exceptions.InvalidPasswordException
import ru.mirorio.sso.exceptions.PasswordNumberOfAttemptsExceededException
import java.util.concurrent.TimeUnit

/**
 * The password sign-in's state: the typed [passwordText], whether a sign-in runs ([isLoading]),
 * how many wrong passwords were entered ([authByPasswordAttemptCounter]), what the field says
 * ([passwordState]) and how long the sign-in is still blocked ([blockedForMillis], 0 when not).
 */
data class PasswordAuthState(
    val passwordText: String = "",
    val isLoading: Boolean = false,
    val authByPasswordAttemptCounter: Int = 0,
    val passwordState: PasswordFieldState = PasswordFieldState.CORRECT,
    val blockedForMillis: Long = 0L,
)

/** What the password field shows: nothing, "enter the password", or the attempts left. */
enum class PasswordFieldState { CORRECT, EMPTY, INCORRECT }

/** The password sign-in's wishes: the typed text, the password sent, a stored block resumed. */
sealed class PasswordAuthWish

class TypePassword(val text: String) : PasswordAuthWish()

class SubmitPassword(val password: String) : PasswordAuthWish()

object ResumeBlock : PasswordAuthWish()

/** What the actor did: each changes the state ([PasswordAuthReducer]), some are told ([PasswordAuthNewsPublisher]). */
sealed class PasswordAuthEffect

class PasswordTyped(val text: String) : PasswordAuthEffect()

object EmptyPasswordSent : PasswordAuthEffect()

object SignInStarted : PasswordAuthEffect()

object SignedIn : PasswordAuthEffect()

class SignInRefused(val error: Throwable) : PasswordAuthEffect() {
    /** A wrong password (or one the server blocks after): it counts as an attempt. */
    val countsAsAttempt: Boolean
        get() = error is InvalidPasswordException || error is BlockedUserException ||
            error is PasswordNumberOfAttemptsExceededException || error is CheckPasswordOrCodewordTimeoutException
}

class BlockTick(val remainingMillis: Long) : PasswordAuthEffect()

/**
 * Signs in with the password over the SMS session ([SsoServiceImpl.authByPassword]). When the
 * server blocks the sign-in for a while (too many wrong passwords) the block's end is kept in
 * [blockStore] (the one the password check keeps too) and counted down once a second; a block
 * kept from before is resumed when the screen opens. While blocked no password is sent.
 */
class PasswordAuthActor(
    private val ssoService: SsoServiceImpl,
    private val blockStore: TokenStorage,
) : (PasswordAuthState, PasswordAuthWish) -> Observable<PasswordAuthEffect> {

    override fun invoke(state: PasswordAuthState, wish: PasswordAuthWish): Observable<PasswordAuthEffect> = when (wish) {
        is TypePassword -> Observable.just(PasswordTyped(wish.text))
        is SubmitPassword -> when {
            state.isLoading || state.blockedForMillis > 0 -> Observable.empty()
            wish.password.isEmpty() -> Observable.just(EmptyPasswordSent)
            else -> ssoService.authByPassword(wish.password)
                .map<PasswordAuthEffect> { SignedIn }
                .onErrorResumeNext { error: Throwable ->
                    val refused = Observable.just<PasswordAuthEffect>(SignInRefused(error))
                    val timeout = (error as? CheckPasswordOrCodewordTimeoutException)?.data?.timeoutMs ?: 0L
                    if (timeout > 0) refused.concatWith(blockFor(timeout)) else refused
                }
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(SignInStarted)
        }
        is ResumeBlock -> {
            val left = blockStore.authByPasswordBlockTimestamp - System.currentTimeMillis()
            if (left > 0) blockFor(left) else Observable.empty()
        }
    }

    /** Keeps the block's end and counts it down once a second, ending with 0. */
    private fun blockFor(millis: Long): Observable<PasswordAuthEffect> {
        val end = System.currentTimeMillis() + millis
        blockStore.authByPasswordBlockTimestamp = end
        return Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.computation())
            .map { maxOf(0L, end - System.currentTimeMillis()) }
            .takeUntil { it <= 0L }
            .startWith(millis)
            .map<PasswordAuthEffect> { BlockTick(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * Folds the effects: typing clears the field's mark; a wrong password counts an attempt and marks
 * the field; any other failure only ends the loading.
 */
class PasswordAuthReducer : (PasswordAuthState, PasswordAuthEffect) -> PasswordAuthState {
    override fun invoke(state: PasswordAuthState, effect: PasswordAuthEffect): PasswordAuthState = when (effect) {
        is PasswordTyped -> state.copy(passwordText = effect.text, passwordState = PasswordFieldState.CORRECT)
        is EmptyPasswordSent -> state.copy(passwordState = PasswordFieldState.EMPTY)
        is SignInStarted -> state.copy(isLoading = true, passwordState = PasswordFieldState.CORRECT)
        is SignedIn -> state.copy(isLoading = false)
        is SignInRefused ->
            if (effect.countsAsAttempt) {
                state.copy(
                    isLoading = false,
                    authByPasswordAttemptCounter = state.authByPasswordAttemptCounter + 1,
                    passwordState = PasswordFieldState.INCORRECT,
                )
            } else {
                state.copy(isLoading = false)
            }
        is BlockTick -> state.copy(blockedForMillis = effect.remainingMillis)
    }
}

/**
 * What the parent is told: [PasswordAccepted] once signed in, [PasswordFailed] for a failure that
 * is not a wrong password (those the screen shows itself).
 */
class PasswordAuthNewsPublisher : (PasswordAuthWish, PasswordAuthEffect, PasswordAuthState) -> Any? {
    override fun invoke(wish: PasswordAuthWish, effect: PasswordAuthEffect, state: PasswordAuthState): Any? = when {
        effect is SignedIn -> PasswordAccepted
        effect is SignInRefused && !effect.countsAsAttempt -> PasswordFailed(effect.error)
        else -> null
    }

    companion object {
        /** Wrong passwords before the server blocks the sign-in. */
        const val MAX_ATTEMPTS = 5
    }
}
