/*
 * Bundles a PIN setup strategy, the secret bytes parcel and a bottom-sheet flag, and prints them
 * under the Payload label.
 */
package app.pin

import app.bytes.BytesParcel
import pinsetup.PinSetupStrategy as BaseCallback

data class SecretRequest(val strategy: BaseCallback, val secretData: BytesParcel, val asBottomSheet: Boolean) {

    override fun toString(): String = "Payload(strategy=$strategy, secretData=$secretData, asBottomSheet=$asBottomSheet)"
}
