/*
 * Result that ResultMapper builds from an ErrorEffect, passing the same cause on.
 */
package selfemployed.launcher

class ErrorResult(val cause: Throwable): Result()
