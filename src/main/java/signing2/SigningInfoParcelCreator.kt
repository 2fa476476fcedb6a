package signing2

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the signing strategies that write themselves by hand; [kind] picks the class and
 * the branch reads the fields in the order its writeToParcel wrote them.
 */
class SigningInfoParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Signing writes its profile, then its strategy, each with its class name.
        0 -> Signing(
            source.readParcelable(Signing::class.java.classLoader)!!,
            source.readParcelable(Signing::class.java.classLoader)!!,
        )
        // ActsSigning writes its document id as is, null included.
        1 -> ActsSigning(source.readString())
        else -> throw IllegalArgumentException("No signing strategy is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<Signing>(size)
        1 -> arrayOfNulls<ActsSigning>(size)
        else -> throw IllegalArgumentException("No signing strategy is parcelled under kind $kind")
    }
}
