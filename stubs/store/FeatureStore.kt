// Stand-in for the app's untyped MVI feature (store.FeatureStore; the first commit's app.states.ComposeConfig
// extends it and its nodes build it, named ComposeConfig, with named arguments): MVICore's BaseFeature, with
// its parts taken as plain Kotlin functions of any types, as the nodes hand them over.
package store

import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.ObservableSource

/**
 * A feature of the nodes that keep it untyped: [wishToAction] maps each wish to an action (by
 * default the wish itself), the actor turns an action and the state into effects, the reducer
 * folds each effect into the next state; the post-processor may fire a further action and the
 * news publisher may publish news after each effect. Each part must accept what the previous
 * one gives it (checked when it runs).
 */
@Suppress("UNCHECKED_CAST")
open class FeatureStore(
    initialState: Any?,
    bootstrapper: Function0<*>? = null,
    wishToAction: Function1<*, *> = { wish: Any? -> wish },
    actor: Function2<*, *, *>,
    reducer: Function2<*, *, *>,
    postProcessor: Function3<*, *, *, *>? = null,
    newsPublisher: Function3<*, *, *, *>? = null,
) : BaseFeature<Any?, Any?, Any?, Any?, Any?>(
    initialState,
    bootstrapper as (() -> Any?)?,
    wishToAction as (Any?) -> Any?,
    actor as (Any?, Any?) -> ObservableSource<out Any?>,
    reducer as (Any?, Any?) -> Any?,
    postProcessor as ((Any?, Any?, Any?) -> Any?)?,
    newsPublisher as ((Any?, Any?, Any?) -> Any?)?,
) {

    /**
     * The form Java subclasses call (app.states.ComposeConfig: R8's form of a call that leaves
     * some parts to their defaults, [defaults] being its mask of them); a missing wish mapping
     * passes each wish on unchanged.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        initialState: Any?,
        bootstrapper: Function0<*>?,
        wishToAction: Function1<*, *>?,
        actor: Function2<*, *, *>,
        reducer: Function2<*, *, *>,
        postProcessor: Function3<*, *, *, *>?,
        newsPublisher: Function3<*, *, *, *>?,
        defaults: Int,
    ) : this(
        initialState,
        bootstrapper,
        wishToAction ?: { wish: Any? -> wish },
        actor,
        reducer,
        postProcessor,
        newsPublisher,
    )

    /** The feature's news ([news]); the archive's filters screen names it so. */
    val newsObservable: ObservableSource<Any?>
        get() = news
}
