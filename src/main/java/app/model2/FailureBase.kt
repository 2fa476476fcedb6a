package app.model2

/**
 * The password sign-in's progress as its screen receives it: a request in flight ([LoadingState]),
 * a failed one with its cause ([FailureCause]) or the field-less [Singleton].
 */
abstract class FailureBase
