/*
 * Routing parameters carrying the PIN hash that the biometric screen gets as a byte array with the
 * ENCRYPT action.
 */
package app.settings

import app.bytes.BytesParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EncryptPinHashByBiometry(
    val pinHash: BytesParcel
) : RoutingParams() {

    override fun toString(): String {
        return "EncryptPinHashByBiometry(pinHash=$pinHash)"
    }
}
