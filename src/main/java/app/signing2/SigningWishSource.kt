package app.signing2

import app.signing.ParcelableLabel
import app.signing.PepRelease as PepReleaseTarget
import app.rx.StartSignalFunction0
import io.reactivex.Observable

internal class SigningWishSource(
    private val preferEmpty: Boolean,
    private val strategy: ParcelableLabel,
) : StartSignalFunction0() {
    /**
     * Load is sent only when an empty start is not preferred and the target is not a PEP release
     * for no document.
     */
    override fun onStart2(): z9.k_2<*> {
        // la.u_2.d is the empty stream
        return if (preferEmpty) {
            la.u_2.d
        } else if (strategy is PepReleaseTarget && strategy.label.isEmpty()) {
            la.u_2.d
        } else {
            Observable.just(DocumentSigningEvent.Load)
        }
    }
}
