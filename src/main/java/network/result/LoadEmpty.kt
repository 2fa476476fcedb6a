package network.result

/**
 * A successful response that carried no body.
 */
object LoadEmpty : LoadResult()
