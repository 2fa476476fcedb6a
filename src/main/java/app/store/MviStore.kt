package app.store

import mvi.FeatureStore

/**
 * Стор MVI
 *
 * @param initialState начальное состояние
 */
class MviStore(
    initialState: State2,
    actor: TaxesActor,
    val bootstrapper: PaymentSource
) : FeatureStore<Action, Effect, State2, News?>(
    initialState = initialState,
    actor = actor,
    reducer = Reducer(),
    bootstrapper = bootstrapper,
    wishToAction = WishToAction,
    postProcessor = PostProcessor(),
    newsPublisher = NewsPublisher()
)
