/*
 * News event carrying the identifier of one check as a string.
 */
package checks

class SingleCheckState(val idCheck: String) : NewsEvent()
