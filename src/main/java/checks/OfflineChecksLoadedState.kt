/*
 * Checks effect carrying the list of offline checks that finished loading.
 */
package checks

class OfflineChecksLoadedState(val listOfflineChecks: List<*>) : ChecksEffect()
