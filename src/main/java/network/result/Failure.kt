/*
 * LoadResult variant that carries a Throwable instead of a response.
 */
package network.result

internal class Failure(val exception: Throwable) : LoadResult()
