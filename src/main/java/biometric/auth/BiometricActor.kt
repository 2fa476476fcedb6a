/*
 * Reacts to store wishes by running either the biometric cipher flow or the PIN login flow, chosen
 * by a type code fixed at construction. The public constructors pick the code: a
 * BiometricAuthService gives 0 and a PinAuthManager gives 1, and the service field is cast back to
 * that type on each call. In the cipher flow, a start wish creates a cipher and a set-up cipher
 * runs the service's second step over the state's bytes. Cancellation or a setup failure emits a
 * single effect. The PIN flow maps each action kind either to a service call or to a fixed effect.
 */
package biometric.auth

import app.biometric2.BiometricAuthService
import app.pinauth.ActorAction
import app.pinauth.BiometricResultMapper
import app.pinauth.CancelEffect
import app.pinauth.CancelInput
import app.pinauth.NoOpEffect
import app.pinauth.PinAuthState
import app.pinauth.PinCommand
import app.pinauth.PinHashCommand
import app.pinauth.ResetEffect
import app.pinauth.ResetInput
import app.pinauth.StartInput
import app.pinauth.UnknownInput
import app.tags.Tagged
import auth.session.ActorFunction
import command.BiometricAction
import hashing.md5Digest
import app.logging.logError
import app.logging.logInfo
import app.logging.logWarning
import pin.PinAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.pinauth.PinAuthAction

/**
 * The constructor is private so that type, service and logTag can only be paired through the two
 * public constructors; a mismatched pair would make the casts in invoke throw.
 */
class BiometricActor private constructor(
    // 0 = biometric cipher actor, 1 = PIN auth actor
    private val type: Int,
    val service: Any,
    private val logTag: String,
) : (Any, Any) -> Observable<*>,
    Tagged {

    override fun getTag(): String = logTag

    constructor(
        pinService: PinAuthManager,
    ) : this(1, pinService, "RibPinAuthActor")

    constructor(
        biometricInternalService: BiometricAuthService,
    ) : this(0, biometricInternalService, "BiometricActor")

    override fun invoke(
        state: Any,
        wish: Any,
    ): Observable<*> {
        // Any type other than 0 goes to the PIN path, where state and wish are cast to PIN types;
        // passing biometric values to a PIN actor throws ClassCastException.
        return when (type) {
            0 -> invokeBiometric(state as BiometricState, wish as BiometricWish)
            else -> invokePinAuth(state as PinAuthState, wish as ActorAction)
        }
    }

    private fun invokeBiometric(
        state: BiometricState,
        wish: BiometricWish,
    ): Observable<*> {
        // This when is an expression with no else, so the compiler requires it to cover every
        // wish; a new wish subtype needs a branch here.
        return when(wish) {
            // The bootstrapper emits this start wish when biometrics are available, and it begins
            // cipher creation for the state's action.
            BasicTextFieldContent -> createCipher(state.forAction)
            is CipherSetUp -> {
                val cipher = wish.cipher
                // The cipher, the action and the raw state bytes go to onStart2. Mapper code 0
                // turns a value into DoFinalSucceeded and code 1 turns an error into
                // CipherFailure, so the stream ends with an effect instead of an error.
                logInfo("Инициализации cipher. Успех")
                (service as BiometricAuthService).onStart2(cipher, state.forAction, state.data.byteArray)
                    .map(ActorResultMapper(this, 0))
                    .onErrorReturn(ActorResultMapper(this, 1))
                    .observeOn(AndroidSchedulers.mainThread())
            }
            // A cancelled setup logs a warning and emits PlaceholderSlots without calling the
            // service.
            SearchIcons -> {
                logWarning("Инициализации cipher. Отмена")
                Observable.just(PlaceholderSlots)
            }
            is SetupFailed -> {
                // A setup failure, such as the bootstrapper's no-biometrics exception, is logged
                // and surfaced as a CipherFailure effect.
                val cause = wish.cause
                logError(cause, "Инициализации cipher. Провал")
                Observable.just(CipherFailure(cause))
            }
        }
    }

    /**
     * Mapper code 2 wraps the new cipher in CipherCreated and code 3 turns an error into
     * CipherFailure; results are delivered on the main thread.
     */
    private fun createCipher(
        forAction: BiometricAction,
    ): Observable<Any> {
        logInfo("Создание cipher для $forAction")

        return (service as BiometricAuthService).onStart(forAction)
            .map(ActorResultMapper(this, 2))
            .onErrorReturn(ActorResultMapper(this, 3))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun invokePinAuth(
        state: PinAuthState,
        action: ActorAction,
    ): Observable<*> {
        return when (action) {
            is StartInput -> {
                logInfo("Запуск входа по биометрии")
                val pinService = service as PinAuthManager
                // A start error is logged and the stream completes empty, so no effect reaches the
                // store. Unlike the other service calls here, this chain has no observeOn.
                pinService.onStart()
                    .map(
                        BiometricResultMapper(this, 1)
                    ).onErrorResumeNext(
                        Function<Throwable, Observable<PinAuthAction>> { t -> logError(t, "Запуск входа по биометрии.Провал"); Observable.empty() }
                    )
            }
            is PinHashCommand -> {
                // The hash goes to onStart2 as given. A value is mapped by ActorFunction built
                // with code 13 and the hash, and an error by BiometricResultMapper code 0.
                val pinHash = action.pinHash
                logInfo("Вход по биометрии")
                (service as PinAuthManager)
                    .onStart2(pinHash)
                    .map(
                        ActorFunction(
                            13,
                            this,
                            pinHash,
                        )
                    ).onErrorReturn(
                        BiometricResultMapper(this,
                            0
                        )
                    ).observeOn(AndroidSchedulers.mainThread())
            }
            is PinCommand -> {
                val pin = action.pin
                val pinService = service as PinAuthManager
                // The raw pin is hashed with md5Digest before the same onStart2 call. The success
                // mapper keeps the plain pin and the error mapper receives the current state.
                pinService.onStart2(pin.md5Digest())
                    .map(ActorFunction(14, this, pin))
                    .onErrorReturn(
                        ActorFunction(
                            15,
                            this,
                            state
                        )
                    ).observeOn(AndroidSchedulers.mainThread())
            }
            is CancelInput -> Observable.just(CancelEffect)
            is ResetInput -> Observable.just(ResetEffect)
            is UnknownInput -> Observable.just(NoOpEffect)
        }
    }
}
