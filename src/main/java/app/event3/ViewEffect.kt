package app.event3

/**
 * Effects of the onboarding root feature: what RootOnboardingActor's work came to. The reducer
 * (ReducerFunction, StateFilter) folds them into the state and EffectFilter turns some into news.
 */
abstract class ViewEffect
