package app.servicecheck.store

/**
 * News of the service line editor's store: where the screen goes next (InstanceD, the default
 * route, once the editor has started).
 */
abstract class ConstraintContentLambda
