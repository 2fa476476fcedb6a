package app.model4

/**
 * The personal documents root's news to the profile: it failed ([ErrorEvent]) or closed
 * ([DefaultModel]).
 */
abstract class ModelEvent
