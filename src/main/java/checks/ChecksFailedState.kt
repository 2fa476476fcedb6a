/*
 * Checks effect holding the Throwable from a failed offline checks load.
 */
package checks

class ChecksFailedState(val cause: Throwable) : ChecksEffect()
