/*
 * Turns each settings payload into an observable of effects for SettingsReducer and
 * EffectToActionMapper. Most payloads emit one fixed effect. Loading settings, toggling biometry,
 * saving the encrypted PIN and fetching permissions call the biometric, PIN and repository
 * services. The permissions fetch subscribes on the io scheduler, and PIN and permission results
 * are delivered on the Android main thread.
 */
package settings

import app.biometric2.BiometricAuthService
import app.download.BuildParams
import app.settings2.ProfileHolder
import app.tags.Tagged
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logging.logError
import app.logging.logInfo
import network.api.SelfEmployedRepository
import pin.PinAuthManager
import account.BusinessActivityType

class SettingsActor(
    private val buildParams: BuildParams,
    private val biometricService: BiometricAuthService,
    private val pinService: PinAuthManager,
    private val selfEmployedServiceRepository: SelfEmployedRepository
) : (State, Payload) -> Observable<out Any>, Tagged {

    override fun getTag(): String = "SettingsScreenActor"

    override fun invoke(state: State, action: Payload): Observable<out Any> {
        return when (action) {
            is LoadSettings -> {
                // Settings are built in memory and emit at once, while permissions arrive later
                // from the repository. The reducer therefore always receives SettingsDataLoaded
                // first.
                Observable.merge(
                    observeSettings(),
                    observePermissions()
                )
            }
            is BooleanBox -> {
                // True only emits ViewEvent. False clears the stored biometric data first, so the
                // rebuilt settings read the cleared key state when Observable.just evaluates its
                // arguments.
                if (action.value) {
                    Observable.just(ViewEvent)
                } else {
                    biometricService.clearBiometricData()
                    observeSettings()
                }
            }
            is ReviewPermissions -> {
                Observable.just(Finished)
            }
            is RequestFocus -> {
                Observable.just(FocusState)
            }
            is UpdateDecoration -> {
                Observable.just(DecorationUpdateScope)
            }
            is ShowLoadingLayout -> {
                Observable.just(LoadingLayoutConfiguration)
            }
            is AuthTimerState -> {
                // While the profile is unregistering, no timer effect is emitted at all.
                if (state.profile.registrationStatus != BusinessActivityType.Unregistering) {
                    Observable.just(PlaceholderSlots)
                } else {
                    Observable.empty()
                }
            }
            is TextFieldDecorator -> {
                Observable.just(LoadingEffect)
            }
            is UnRegistrationFeature -> {
                Observable.just(ConstraintContentLambda)
            }
            is ShowMessage -> {
                Observable.just(MessageType)
            }
            is EncryptedPinSubmitted -> {
                val encryptedPin = action.encryptedPin
                logInfo("Установка зашифрованного биометрией пинкода")
                // On success the stream emits PdfPayload. Any error is logged, clears the
                // biometric data and becomes ContentProvider, which the reducer turns into
                // isBiometryEnabled false.
                pinService
                    .setEncryptedPinHash(encryptedPin)
                    .map(PinEncryptionResultHandler(this))
                    .onErrorReturn { error ->
                        logError(error, "Установка зашифрованного биометрией пинкода. Провал")
                        biometricService.clearBiometricData()
                        ContentProvider
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            is ErrorAcknowledged -> {
                Observable.just(RalreZaConfiguration)
            }
            is WaitingRequest -> {
                Observable.just(WaitingConfiguration)
            }
            is RefreshPermissions -> observePermissions()
            is RegistrationStatusAction -> {
                // Echoes the status back as an effect so that the reducer updates the profile.
                Observable.just(
                    RegistrationStatusLoaded(
                        action.registrationStatus
                    )
                )
            }
        }
    }

    /**
     * The profile and biometry values are read when this method is called, not on subscription.
     * buildParams.payload must be a ProfileHolder or the cast throws. The six elements keep this
     * fixed order all the way into State.
     */
    private fun initialObservableData(): Observable<SettingsDataLoaded> = Observable.just(
        SettingsDataLoaded(
            (buildParams.payload as ProfileHolder).profile,
            biometricService.isBiometricAvailable(),
            biometricService.hasBiometricKey(),
            mutableListOf(
                SettingsElement.PHONE,
                SettingsElement.PASSWORD,
                SettingsElement.PIN,
                SettingsElement.PERMISSIONS,
                SettingsElement.UNBINDING,
                SettingsElement.UNREGISTRATION
            )
        )
    )

    private fun observeSettings(): Observable<out Any> {
        return initialObservableData()
    }

    private fun observePermissions(): Observable<out Any> {
        // The explicit SearchIcons type lets onErrorReturn substitute an
        // AllPermissionsConfiguration for a failed fetch. The stream then ends with an effect
        // instead of an error.
        return selfEmployedServiceRepository
            .permissionsList()
            .subscribeOn(Schedulers.io())
            .map<SearchIcons>(PermissionsListModelMapper)
            .onErrorReturn(ErrorMapper)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
