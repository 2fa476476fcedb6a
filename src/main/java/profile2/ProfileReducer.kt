/*
 * Turns each profile action into an Observable that emits exactly one effect; the incoming state
 * is not read. Later, ProfileStateReducer folds these effects into State, and ProfileEffectMapper
 * turns them into panel values.
 */
package profile2

import io.reactivex.Observable
import profile.list.ProfileItemType as DocumentType

class ProfileReducer : (State, ProfileAction) -> Observable<ProfileEffect> {

    override fun invoke(
        state: State,
        action: ProfileAction
    ): Observable<ProfileEffect> = when (action) {
        LoadAction -> Observable.just(
            ShowElementsEffect(
                elements = mutableListOf<DocumentType>().apply {
                    add(DocumentType.REQUISITES)
                    add(DocumentType.DOCUMENTS)
                    add(DocumentType.SETTINGS)
                    add(DocumentType.PERSONAL_DOCS)
                    add(DocumentType.SERVICE_TERMS)
                }
            )
        )

        // ExitAction maps to the PdfPayload effect, which ProfileEffectMapper turns into
        // SnackbarType.
        ExitAction -> Observable.just(PdfPayload)
        RefreshAction -> Observable.just(DismissEffect)
        RestoreAction -> Observable.just(MessageType)
        is SetReviewAction -> Observable.just(SetReviewEffect(action.shouldReview))
        OrderAction -> Observable.just(ViewEvent)
        LogoutAction -> Observable.just(ContentProvider)
    }
}
