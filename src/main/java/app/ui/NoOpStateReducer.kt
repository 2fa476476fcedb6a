/*
 * State reducer whose every effect branch returns the incoming state unchanged, so effects never
 * alter PhotoEditState.
 */
package app.ui

internal class NoOpStateReducer :
    Function2<PhotoEditState, PhotoEditEffect, PhotoEditState> {
    override fun invoke(state: PhotoEditState, effect: PhotoEditEffect): PhotoEditState {
        return when (effect) {
            is SaveFailed, is PhotoSaved, MenuActivated, DoneActivated -> state
        }
    }
}
