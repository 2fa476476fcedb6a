/*
 * Only DocsLoadedEffect changes the state, by replacing docs through copy. Every other effect
 * returns the same state.
 */
package docs.flow

class DocsReducer : (DocsState, DocsEffect) -> DocsState {

    override fun invoke(state: DocsState, effect: DocsEffect) =
        when (effect) {
            is ShowDocTypeEffect -> state
            is OpenUrlEffect -> state
            is DocsLoadedEffect -> state.copy(docs = effect.docs)
            is CloseDocsEffect -> state
        }
}
