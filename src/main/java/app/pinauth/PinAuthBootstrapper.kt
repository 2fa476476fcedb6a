/*
 * Starts the pin-auth store by holding the pin and biometric services with the strategy, and
 * builds the initial ActorAction source when started. Each onStart2 call wraps this bootstrapper
 * in a new BootstrapSource and returns the result of i_2 on it.
 */
package app.pinauth

import app.biometric2.BiometricAuthService
import app.tags.Tagged
import authstrategy.Sources
import command.BiometricService as BiometricAuthenticator
import app.rx.StartSignalFunction0 as ConnectableObservableStart
import bootstrapsource.BootstrapSource
import la.i_2
import app.pin.LoadingLayoutConfiguration as PinService
import pin.PinAuthManager
import z9.k_2

class PinAuthBootstrapper(
    pinService: PinAuthManager,
    biometricService: BiometricAuthService,
    val strategy: Sources
) : ConnectableObservableStart(), Tagged {

    /**
     * These assignments compile only because PinAuthManager and BiometricAuthService extend the
     * aliased PinService and BiometricAuthenticator types.
     */
    val pinService: PinService = pinService
    val biometricService: BiometricAuthenticator = biometricService

    /**
     * Fixed tag that identifies this bootstrapper.
     */
    override fun getTag(): String = "RibPinAuthBootstrapper"

    override fun onStart2(): k_2<ActorAction> {
        // A new source is created on every start, with this instance passed in.
        val source = BootstrapSource(this)
        val created = i_2(source, 0)
        return created
    }
}
