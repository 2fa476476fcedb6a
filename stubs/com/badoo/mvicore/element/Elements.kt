// Stand-in for Badoo MVICore's element type aliases (com.badoo.mvicore.element), which no registry here
// serves: the function shapes that BaseFeature takes for its post-processor and news publisher.
package com.badoo.mvicore.element

/** Fires a further action after an effect is reduced, or null for none. */
typealias PostProcessor<Action, Effect, State> = (action: Action, effect: Effect, state: State) -> Action?

/** Publishes one news item for an effect after it is reduced, or null for none. */
typealias NewsPublisher<Action, Effect, State, News> = (action: Action, effect: Effect, state: State) -> News?

/** Folds one effect into the state: the next state. */
typealias Reducer<State, Effect> = (state: State, effect: Effect) -> State
