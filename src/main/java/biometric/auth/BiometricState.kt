/*
 * Holds the biometric action in progress and the bytes it works on as the store's state, with
 * equality over both fields.
 */
package biometric.auth

import app.bytes.BytesParcel
import app.model.ModelBase
import command.BiometricAction
import kotlin.jvm.internal.Intrinsics

internal class BiometricState(
    val forAction: BiometricAction,
    val data: BytesParcel,
) : ModelBase() {

    /**
     * Compares forAction and data through their own equals, and returns true at once for the same
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricState) return false

        val state = other as BiometricState
        if (!Intrinsics.areEqual(this.forAction, state.forAction)) return false
        if (!Intrinsics.areEqual(this.data, state.data)) return false

        return true
    }

    /**
     * Folds the data's byte-content hash into the action's hash; for example, an action hash of 5
     * and a content hash of 7 give 31*5+7 = 162.
     */
    override fun hashCode(): Int {
        var result = forAction.hashCode()
        result = 31*result + data.byteArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "State(forAction=$forAction, data=$data)"
    }
}
