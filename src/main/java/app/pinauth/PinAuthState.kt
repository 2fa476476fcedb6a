/*
 * Immutable pin-auth screen state: biometric availability, pin attempt count, strategy and loading
 * flag.
 */
package app.pinauth

import app.model.ModelBase
import authstrategy.Sources

data class PinAuthState(
    val biometricAvailable: Boolean,
    val authByPinAttemptCounter: Int,
    val strategy: Sources,
    val isLoading: Boolean
) : ModelBase() {

    /**
     * The printed name is State, not PinAuthState, but it lists all four fields.
     */
    override fun toString(): String =
        "State(biometricAvailable=$biometricAvailable, authByPinAttemptCounter=$authByPinAttemptCounter, " +
            "strategy=$strategy, isLoading=$isLoading)"
}
