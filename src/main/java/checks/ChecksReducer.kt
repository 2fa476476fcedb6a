/*
 * Folds each effect into a new immutable screen state. Loaded pages extend or replace the online
 * list and store the next continuation token. Type and period changes clear the token, which
 * restarts the list and blocks paging until a new page arrives. Effects that change nothing return
 * the state as it is.
 */
package checks

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

internal class ChecksReducer : Function2<ChecksScreenState, ChecksEffect, ChecksScreenState> {
    override fun invoke(
        state: ChecksScreenState,
        effect: ChecksEffect
    ): ChecksScreenState = when (effect) {
        is ChecksLoadErrorState -> state.copy(
            isOffline = true,
            isLoadingRequest = false,
            listChecksLoadingResult = LoadingFailed(effect.cause)
        )
        is ChecksDisposedState -> state.copy(listChecksLoadingResult = Loading(effect.disposable))
        is ChecksLoadedState -> {
            val listChecks = effect.listChecks
            val loadingState = LoadingSuccess(listChecks)
            // Appends the next page unless the list has to start over
            val previousList = if (state.continuationToken.isNotEmpty() && !effect.isRetryable) {
                // E.g. 20 checks held, a non-empty token and 10 new checks give a list of 30.
                state.resultListOnlineChecks.toMutableList()
            } else {
                // After a type or period change the token is empty, so the new page replaces the
                // old list.
                mutableListOf()
            }
            previousList.addAll(listChecks.checks)
            // This stored token is what the actor checks before it requests the next page.
            state.copy(
                listChecksLoadingResult = loadingState,
                isLoadingRequest = false,
                isOffline = false,
                resultListOnlineChecks = previousList,
                continuationToken = listChecks.continuationToken
            )
        }
        is TypeState -> state.copy(
            sourceType = effect.type,
            continuationToken = ""
        )
        is PeriodState -> state.copy(
            sourcePeriod = effect.period,
            continuationToken = ""
        )
        is IdleState -> state
        is ReadyState -> state.copy(isLoadingRequest = true)
        is CheckIdState -> state
        is ClosedState -> state
        is OfflineChecksLoadedState -> state.copy(resultListOfflineChecks = effect.listOfflineChecks)
        is ChecksFailedState -> state
        else -> state
    }
}
