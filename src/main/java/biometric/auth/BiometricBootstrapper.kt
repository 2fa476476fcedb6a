/*
 * Emits the first wish for the biometric store: BasicTextFieldContent, which starts cipher
 * creation, when the service reports biometrics available, and SetupFailed otherwise.
 */
package biometric.auth

import app.biometric2.BiometricAuthService
import app.rx.StartSignalFunction0
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

internal class BiometricBootstrapper(
    private val biometricInternalService: BiometricAuthService,
) : StartSignalFunction0() {

    override fun onStart2(): Observable<*> {
        return if (biometricInternalService.isBiometricAvailable()) {
            // observeOn moves delivery to the main thread; the identity map leaves the value
            // unchanged.
            Observable.just(BasicTextFieldContent).map(IdentityMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // The actor logs this SetupFailed and turns it into CipherFailure. With no observeOn,
            // it is emitted on the subscribing thread.
            Observable.just(
                SetupFailed(
                    UnsupportedOperationException("На устройстве нет биометрии")
                )
            )
        }
    }
}
