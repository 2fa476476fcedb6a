/*
 * Folds effects of the citizenship-choice flow into a new CitizenshipState. The citizenship-list
 * request moves through Loading, LoadingFailed and LoadingSuccess, and a selection replaces
 * chosenCitizenship. Every other effect returns the incoming state unchanged. Each change yields a
 * copy of the state.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.chat.util.disposeHandle
import app.citizenship.flow.KeyEvent2 as KeyEvent
import com.badoo.mvicore.element.Reducer
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

class CitizenshipReducer: Reducer<CitizenshipState, Effect> {

    override fun invoke( 
        state: CitizenshipState, 
        effect: Effect
    ): CitizenshipState {
        return when(effect) {
            is SubscriptionEffect -> state.copy(
                requestCitizenshipsLoadingResult = Loading(effect.disposable).also {
                    // If a previous request result exists, it is handed to disposeHandle before it
                    // is replaced by the new Loading holding this effect's disposable.
                    state.requestCitizenshipsLoadingResult?.let(::disposeHandle)
                }
            )
            is LoadFailed -> state.copy(
                requestCitizenshipsLoadingResult = LoadingFailed(effect.cause)
            )
            is CitizenshipsLoaded -> {
                // The loaded list replaces any earlier result. chosenCitizenship is left as it
                // was.
                state.copy(requestCitizenshipsLoadingResult = LoadingSuccess(effect.citizenships))
            }
            is CitizenshipSelected -> state.copy(
                chosenCitizenship = effect.citizenship
            )
            is SaveFailed,
            is CitizenshipSaved,
            is ClickEvent,
            is KeyEvent -> state
            else -> state
        }
    }
}
