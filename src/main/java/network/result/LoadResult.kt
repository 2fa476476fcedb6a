package network.result

/**
 * Outcome of one server call: [LoadSuccess] with the mapped body, [LoadEmpty] for a successful
 * response without a body, [ServerResponseResult] for an unsuccessful status, [Failure] when the
 * call threw.
 */
sealed class LoadResult
