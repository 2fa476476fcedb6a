/*
 * Computes the next UploadDocsState from each effect, with no side effects. News-only effects
 * return the state as is. CitizenshipSet, StartLoading, DocsLoaded, ErrorEffect and Reset drive
 * the screen-wide isLoading flag, while the photo effects rewrite only docsList entries whose type
 * matches the effect's. An upload runs PhotoLoaded, then PhotoSaved or PhotoLoadFailed; a delete
 * runs PhotoDeleting, then PhotoSelected or PhotoDeleted. The photo branches rebuild each entry
 * field by field, so a new PhotoState field has to be added to each of them.
 */
package app.documents6

import app.docstatus.Category

internal class UploadPhotoOfDocsReducer : (UploadDocsState, Effect) -> UploadDocsState {
    /**
     * No else branch: a new Effect subtype must get a case here.
     */
    override fun invoke(state: UploadDocsState, effect: Effect): UploadDocsState =
        when (effect) {
            is Ignored,
            is DocumentPageEffect,
            is SetDocTypeEffect,
            is Dismiss,
            is Nothing,
            is Stop -> state
            is CitizenshipSet ->
                state.copy(
                    isLoading = true,
                    hasResidencePermit = effect.hasResidencePermit,
                    usePassportInsteadOfId = effect.usePassportInsteadOfId
                )
            is Reset ->
                state.copy(isLoading = false)
            is DocsLoaded ->
                state.copy(
                    isLoading = false,
                    docsList = effect.docsList.map { photoState ->
                        val state =
                            state.docsList.firstOrNull { photoState.type == it.type }
                        // Here state is the matching old entry and shadows the reducer's state.
                        // Server fields come from the loaded entry, while uri and the three flags
                        // come from the old entry of the same type, or null and false. Entries
                        // missing from the load are dropped. Example: old A has uri U and isError
                        // true, the load returns A as PROCESSED, so the new A is PROCESSED with
                        // uri U and isError true.
                        PhotoState(
                            photoState.type,
                            photoState.name,
                            photoState.status,
                            photoState.required,
                            photoState.clarificationMessage,
                            state?.uri,
                            state?.isLoading ?: false,
                            state?.isError ?: false,
                            state?.isHidden ?: false
                        )
                    }
                )
            is PhotoLoaded ->
                state.copy(
                    docsList = state.docsList.map {
                        // Upload started: the matching entry takes the new URI, shows loading and
                        // loses any error; other entries are copied as they are, and an unknown
                        // type changes nothing.
                        PhotoState(
                            type = it.type,
                            status = it.status,
                            uri = if (it.type == effect.type) effect.uri else it.uri,
                            name = it.name,
                            isLoading = it.type == effect.type || it.isLoading,
                            isError = if (it.type == effect.type) false else it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is PhotoLoadFailed ->
                state.copy(
                    docsList = state.docsList.map {
                        // Upload failed: the matching entry stops loading and is marked as error;
                        // its URI stays, so SelectTypeWish can upload it again.
                        PhotoState(
                            type = it.type,
                            status = it.status,
                            uri = it.uri,
                            name = it.name,
                            isLoading = (it.type == effect.type).not() && it.isLoading,
                            isError = it.type == effect.type || it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is PhotoSaved ->
                state.copy(
                    docsList = state.docsList.map {
                        // Upload succeeded: the entry stops loading and becomes WAIT_FOR_PROCESS,
                        // one of the statuses for which ActionFilter may dispatch Load.
                        PhotoState(
                            type = it.type,
                            status = if (it.type == effect.type) Category.WAIT_FOR_PROCESS else it.status,
                            uri = it.uri,
                            name = it.name,
                            isLoading = if (it.type == effect.type) false else it.isLoading,
                            isError = it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is PhotoDeleting ->
                state.copy(
                    docsList = state.docsList.map {
                        // Delete started: the entry shows loading and its error is cleared until
                        // PhotoSelected or PhotoDeleted arrives.
                        PhotoState(
                            type = it.type,
                            status = it.status,
                            uri = it.uri,
                            name = it.name,
                            isLoading = if (it.type == effect.type) true else it.isLoading,
                            isError = if (it.type == effect.type) false else it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is PhotoDeleted ->
                state.copy(
                    docsList = state.docsList.map {
                        // Comes from a failed delete: the entry stops loading and is marked as
                        // error, keeping its URI and status.
                        PhotoState(
                            type = it.type,
                            status = it.status,
                            uri = it.uri,
                            name = it.name,
                            isLoading = if (it.type == effect.type) false else it.isLoading,
                            isError = if (it.type == effect.type) true else it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is PhotoSelected ->
                state.copy(
                    docsList = state.docsList.map {
                        // Comes from a successful delete: the entry drops its URI, returns to
                        // WAIT_FOR_LOAD and stops loading; for other entries the isLoading
                        // expression reduces to their own value.
                        PhotoState(
                            type = it.type,
                            status = if (it.type == effect.type) Category.WAIT_FOR_LOAD else it.status,
                            uri = if (it.type == effect.type) null else it.uri,
                            name = it.name,
                            isLoading = if (it.type == effect.type) false else it.isLoading || it.type == effect.type,
                            isError = it.isError,
                            clarificationMessage = it.clarificationMessage,
                            isHidden = it.isHidden,
                            isRequired = it.isRequired
                        )
                    }
                )
            is StartLoading -> state.copy(isLoading = true)
            is ErrorEffect -> state.copy(isLoading = false)
        }
}
