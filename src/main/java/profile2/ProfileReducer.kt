package profile2

import io.reactivex.Observable
import profile.list.ProfileItemType as DocumentType

class ProfileReducer : (State, ProfileAction) -> Observable<ProfileEffect> {

    /**
     * Each action yields exactly one effect; a new ProfileAction needs its own branch for this
     * when to compile.
     */
    override fun invoke(
        state: State,
        action: ProfileAction
    ): Observable<ProfileEffect> = when (action) {
        // The list order given here is kept as State.elements.
        LoadAction -> com.bumptech.glide.b.y(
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

        ExitAction -> com.bumptech.glide.b.y(PdfPayload)
        RefreshAction -> com.bumptech.glide.b.y(DismissEffect)
        RestoreAction -> com.bumptech.glide.b.y(MessageType)
        is SetReviewAction -> com.bumptech.glide.b.y(SetReviewEffect(action.shouldReview))
        OrderAction -> com.bumptech.glide.b.y(ViewEvent)
        LogoutAction -> com.bumptech.glide.b.y(ContentProvider)
    }
}
