// Stand-in for MVICore's ActorReducerFeature as the PIN login's store names it (store.BaseStore<Effect,
// News, State>): a feature whose wish is its action, given to the actor as it comes, with a reducer and a
// news publisher and no post-processor.
package store

import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.ObservableSource

open class BaseStore<Effect, News, State>(
    initialState: State,
    bootstrapper: (() -> Any?)?,
    actor: (Any, Any) -> ObservableSource<*>,
    reducer: (State, Effect) -> State,
    newsPublisher: ((Any, Effect, State) -> News?)?,
) : BaseFeature<Any, Any, Effect, State, News>(
    initialState,
    bootstrapper,
    { it },
    @Suppress("UNCHECKED_CAST") { state, action -> actor(state as Any, action) as ObservableSource<out Effect> },
    reducer,
    null,
    newsPublisher,
)
