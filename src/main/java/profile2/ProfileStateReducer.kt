package profile2

/**
 * Only ShowElementsEffect and SetReviewEffect produce a new State, through copy.
 */
class ProfileStateReducer : (State, ProfileEffect) -> State {

    override fun invoke(
        state: State,
        effect: ProfileEffect
    ): State = when (effect) {
        is ShowElementsEffect -> state.copy(elements = effect.elements)
        is SetReviewEffect -> state.copy(shouldReviewPermissions = effect.shouldReview)
        // These effects leave state unchanged and return the same instance.
        PdfPayload, DismissEffect, MessageType, ViewEvent, ContentProvider -> state
    }

}
