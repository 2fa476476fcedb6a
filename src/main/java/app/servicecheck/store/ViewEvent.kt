package app.servicecheck.store

/**
 * Effects of the service line editor's store: the start answer (InstanceA) and the other kinds
 * (BaseNode); none of them changes the state.
 */
abstract class ViewEvent
