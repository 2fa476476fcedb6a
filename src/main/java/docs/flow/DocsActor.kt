/*
 * Turns each docs action into a stream of exactly one effect, and picks the document list from the
 * state's current section. Loading reads state.strategy, so the list depends on which section the
 * store was created with. The other actions pass their payload straight into the matching effect,
 * and closing produces an effect with no payload.
 */
package docs.flow

import io.reactivex.Observable
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection

class DocsActor : (DocsState, DocsAction) -> Observable<DocsEffect> {

    override fun invoke(state: DocsState, action: DocsAction): Observable<DocsEffect> =
        when (action) {
            is LoadDocsAction -> {
                // A PersonalDocsSection gives two download types, and a ServiceTermsSection gives
                // four consent and terms types.
                val docs = when(state.strategy) {
                    is PersonalDocsSection -> listOf(DocType.DOWNLOAD_INCOME, DocType.DOWNLOAD_REGISTRATION)
                    is ServiceTermsSection -> listOf(
                        DocType.CONSENT_PERSONAL_DATA,
                        DocType.POLITIC_PERSONAL_DATA,
                        DocType.TERMS_OF_USE,
                        DocType.TERMS_OF_SERVICE,
                    )
                }
                // The effect goes to the reducer, which stores this list in the state.
                Observable.just(DocsLoadedEffect(docs))
            }

            is OpenUrlAction -> Observable.just(OpenUrlEffect(action.docUrl))

            is DocTypeAction -> Observable.just(ShowDocTypeEffect(action.docType))

            is CloseDocsAction -> Observable.just(CloseDocsEffect())
        }
}
