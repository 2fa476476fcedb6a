package app.servicecheck.ui

/**
 * Events of the service line editor's view: the name typed ([ServiceName]), the amount typed
 * ([DecimalValue]) and the button clicks ([InstanceB], [InstanceD]). They go into the view's
 * event relay.
 */
abstract class ConstraintContentLambda
