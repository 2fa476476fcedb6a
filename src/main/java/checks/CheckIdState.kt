/*
 * Checks effect carrying the identifier of one check as a string.
 */
package checks

class CheckIdState(val idCheck: String) : ChecksEffect()
