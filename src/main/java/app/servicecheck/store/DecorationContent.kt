package app.servicecheck.store

/**
 * Wishes of the service line editor's store; the start wish (InstanceN) is the one the actor
 * answers.
 */
abstract class DecorationContent
