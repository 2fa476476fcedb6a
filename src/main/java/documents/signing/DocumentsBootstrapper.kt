/*
 * Chooses the start signal: la.u_2.d when signing is enabled, otherwise a single LoadDocuments
 * action.
 */
package documents.signing

import app.rx.StartSignalFunction0
import io.reactivex.Observable

class DocumentsBootstrapper(
	private val signingEnabled: Boolean
) : StartSignalFunction0() {

	override fun onStart(): z9.k_2<*> =
		if (signingEnabled) {
			la.u_2.d
		} else {
			Observable.just(LoadDocuments)
		}
}
