/*
 * Stand-in for the pair of end values of RIBs' slide transition, which the first commit names
 * animrange.FloatRange: the translation at the transition's start and at its end.
 */
package animrange

data class FloatRange(val start: Float, val end: Float)
