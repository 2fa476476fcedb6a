/*
 * Holds the functions that wrap results into effects: a loaded list becomes CitizenshipsLoaded,
 * the load's Disposable becomes SubscriptionEffect, and the save's Disposable becomes
 * SavingStarted. Wishes pass through unchanged as actions.
 */
package app.citizenship.flow

import app.citizenship.flow.EventBase as Wish
import app.citizenship.flow.FocusState as Effect
import app.citizenship.flow.KeyEvent2 as SavingStarted
import banking.CitizenshipInfo
import io.reactivex.disposables.Disposable

internal object CitizenshipMapper {

    val citizenshipsMapper: (List<CitizenshipInfo>) -> Effect =
        { CitizenshipsLoaded(it) }

    val disposableMapper: (Disposable) -> Effect =
        { SubscriptionEffect(it) }

    val saveDisposableMapper: (Disposable) -> Effect =
        { SavingStarted.instance }

    val wishMapper =
        { wish: Wish -> wish }
}
