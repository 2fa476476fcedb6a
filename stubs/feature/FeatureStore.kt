// Stand-in for the app's five-parameter MVI feature base as some of its stores name it, with the type
// parameters in the order <State, Wish, Action, Effect, News>: MVICore's BaseFeature, whose parameters come
// in the order <Wish, Action, Effect, State, News>.
package feature

import com.badoo.mvicore.feature.BaseFeature

/** MVICore's feature, its type parameters in the order State, Wish, Action, Effect, News. */
typealias FeatureStore<State, Wish, Action, Effect, News> = BaseFeature<Wish, Action, Effect, State, News>
