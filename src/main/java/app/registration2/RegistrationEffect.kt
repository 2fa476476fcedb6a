package app.registration2

/**
 * Effects of the dashboard feature (the parameterless ones are the Node singletons); StateReducer
 * folds them into the dashboard state, PostProcessor and NewsPublisher act on them.
 */
abstract class RegistrationEffect

/**
 * Effects that carry the result of a load (or its failure) for one part of the dashboard.
 */
abstract class RegistrationResult : RegistrationEffect()
