/*
 * Effect carrying a Throwable; neither the mapper nor the reducer reacts to it.
 */
package app.auth.store

class ErrorEffect2(val cause : Throwable) : Effect()
