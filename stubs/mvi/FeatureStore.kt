// Stand-in for the app's four-parameter MVI feature base as some of its stores name it, with the type
// parameters in the order <Action, Effect, State, News>: the same feature as app.store.FeatureStore (the
// wish is the action), whose parameters come in the order <State, Wish, Effect, News>.
package mvi

/** A feature whose actions are its wishes, its type parameters in the order Action, Effect, State, News. */
typealias FeatureStore<Action, Effect, State, News> = app.store.FeatureStore<State, Action, Effect, News>
