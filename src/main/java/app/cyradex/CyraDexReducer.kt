/*
 * Folds each DocumentEvent into a new FlowState through copy: a type selection records the type,
 * the citizenship and a flag, photo events record the URI or the source, and PhotoUpload leaves
 * the state unchanged.
 */
package app.cyradex

class CyraDexReducer : (FlowState, DocumentEvent) -> FlowState {

    override fun invoke(state: FlowState, effect: DocumentEvent): FlowState = with(state) {
        when (effect) {
            is FileSelection -> copy(lastTypeSelected = effect.type, citizenship = effect.citizenship, usePassportInsteadOfId = effect.isRequired)
            is CyraDexAdded -> copy(lastPhotoUri = effect.photoUri, lastSource = AddedPhotoSource)
            is PhotoTaken -> copy(lastPhotoUri = effect.photoUri)
            is DocumentDetails -> copy(lastSource = DetailsSource)
            is PhotoUpload -> this
        }
    }
}
