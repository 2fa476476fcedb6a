package selfemployed.launcher

/**
 * The news of the tax-service app connection step, made by [ResultMapper] from its effects.
 */
sealed class Result

/** The tax-service app is installed: the step goes on to give access. */
object EmptyResult : Result()

/** The tax-service app is missing: the step shows how to install it. */
object LoadingResult : Result()

/** A status or service-info request completed. */
object CompletedResult : Result()
