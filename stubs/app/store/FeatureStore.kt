// Stand-in for the app's four-parameter MVI feature base, as its stores name it (FeatureStore<State,
// Wish, Effect, News>): MVICore's BaseFeature with the wish as the action, so the actor, post-processor
// and news publisher see the wish itself.
package app.store

import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.ObservableSource

/**
 * A feature whose actions are its wishes. [wishToAction] may still rewrite a wish before the
 * actor sees it; by default it passes each wish on unchanged.
 */
open class FeatureStore<State, Wish, Effect, News>(
    initialState: State,
    bootstrapper: (() -> Any?)? = null,
    wishToAction: (Wish) -> Wish = { it },
    actor: (State, Wish) -> ObservableSource<out Effect>,
    reducer: (State, Effect) -> State,
    postProcessor: ((Wish, Effect, State) -> Wish?)? = null,
    newsPublisher: ((Wish, Effect, State) -> News?)? = null
) : BaseFeature<Wish, Wish, Effect, State, News>(
    initialState, bootstrapper, wishToAction, actor, reducer, postProcessor, newsPublisher
)
