/*
 * Routing parameters holding the secret bytes handed to the PIN setup screen with the reset
 * strategy.
 */
package app.settings

import app.bytes.BytesParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SetupNewPin(
    val secretData: BytesParcel
) : RoutingParams() {

    override fun toString(): String {
        return "SetupNewPin(secretData=$secretData)"
    }
}
