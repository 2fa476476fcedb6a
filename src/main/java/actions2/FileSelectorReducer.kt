package actions2

import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2
import app.results.FileSelectorSource

/**
 * The file selector's reducer: the state keeps the source the next picked files come from, the
 * one the actor started asking for (its first effect) or the one whose picker opens. [kind] is
 * the number the node builds it with (1).
 */
class FileSelectorReducer(@Suppress("UNUSED_PARAMETER") kind: Int) : (State, Any?) -> State {

    override fun invoke(state: State, effect: Any?): State = when (effect) {
        is FileSelectorSource -> state.copy(sourceOfSelectedFile = effect)
        is CameraAction -> state.copy(sourceOfSelectedFile = CameraSource)
        is AddFileAction -> state.copy(sourceOfSelectedFile = AddFileSource)
        // The gallery's picker opens without a permission request.
        is ActionIdle -> state.copy(sourceOfSelectedFile = CameraSource2)
        else -> state
    }
}
