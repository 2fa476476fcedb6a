/*
 * Parcelable route that opens the acts list; it writes only its payload to the parcel and exposes
 * a shared creator.
 */
package app.edo.signing

import app.acts.Payload as ActsPayload
import android.os.Parcel
import app.edo.signing.SigningRouteParcelCreator as SigningParcelCreator

data class ActsListRoute(val payload: ActsPayload) : DecorationUpdateScope() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        payload.writeToParcel(out, flags)
    }

    override fun toString(): String = "ActsList(payload=$payload)"

    companion object {
        @JvmField
        val CREATOR = SigningParcelCreator(29)
    }
}
