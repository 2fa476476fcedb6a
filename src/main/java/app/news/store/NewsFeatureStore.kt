/*
 * Builds a news store by handing its state, bootstrapper and reducer to BaseStore with fixed extra
 * arguments.
 */
package app.news.store

import actions2.ReducerRouter
import mvi.BaseStore
import reducers.StateReducer

class NewsFeatureStore(
    initialState: NewsState,
    val bootstrapper: SourceBootstrapper,
    actor: StateReducer
) : BaseStore(
    initialState,
    bootstrapper,
    actor,
    StateReducer(11),
    ReducerRouter(9),
    32
)
