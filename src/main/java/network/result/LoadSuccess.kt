package network.result

/**
 * A successful response whose body was mapped to [value].
 */
class LoadSuccess<out T>(val value: T) : LoadResult()
