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
) {

    /**
     * The form Java subclasses call (app.root.BatchUpdate; R8's form of a call that leaves the
     * wish mapping and the post-processor to their defaults, [defaults] being its mask of them).
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(
        initialState: State,
        bootstrapper: Function0<*>?,
        actor: Function2<*, *, *>,
        reducer: Function2<*, *, *>,
        newsPublisher: Function3<*, *, *, *>?,
        defaults: Int,
    ) : this(
        initialState,
        bootstrapper as (() -> Any?)?,
        { it },
        actor as (State, Wish) -> ObservableSource<out Effect>,
        reducer as (State, Effect) -> State,
        null,
        newsPublisher as ((Wish, Effect, State) -> News?)?,
    )

    /** The latest state ([state]); the root activity's lambdas read it so. */
    fun get(): State = state
}
