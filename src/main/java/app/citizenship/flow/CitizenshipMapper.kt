package app.citizenship.flow

import app.citizenship.flow.EventBase as Wish
import app.citizenship.Citizenship
import io.reactivex.disposables.Disposable

internal object CitizenshipMapper {

    val citizenshipsMapper: (List<Citizenship>) -> Effect =
        { CitizenshipsLoaded(it) }

    val disposableMapper: (Disposable) -> Effect =
        { SubscriptionEffect(it) }

    /**
     * Drops the disposable and emits SavingStarted, which is published as ShowSaving news.
     */
    val saveDisposableMapper: (Disposable) -> Effect =
        { SavingStarted }

    val wishMapper =
        { wish: Wish -> wish }
}
