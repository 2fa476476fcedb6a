/*
 * Carries the current name field text as an event value.
 */
package app.servicecheck.ui

class ServiceName(val name: String) : ConstraintContentLambda()
