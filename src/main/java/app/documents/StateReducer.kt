/*
 * Folds each effect into DocState. A type effect sets docType and a load effect turns loading on.
 * Error, success, denial or stop turns loading off, and the remaining effects leave the state
 * unchanged.
 */
package app.documents

class StateReducer : (DocState, DocEffect) -> DocState {
    override fun invoke(state: DocState, effect: DocEffect): DocState {
        return when (effect) {
            is DocTypeEffect -> state.copy(docType = effect.docType)
            is LoadTypeEffect -> state.copy(isLoading = true)
            is ErrorEffect, is DownloadSuccessEffect, is PermissionDeniedEffect, is LoadingStoppedEffect -> state.copy(isLoading = false)
            is CloseEffect, is FailUrlEffect, is OpenSettingsEffect, is RetryEffect, is ShowDocsEffect -> state
        }
    }
}
