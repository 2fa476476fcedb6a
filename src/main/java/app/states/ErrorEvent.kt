/*
 * Event published for a LoadFailedEffect, carrying its throwable unchanged.
 */
package app.states

internal class ErrorEvent(val cause: Throwable) : Event()
