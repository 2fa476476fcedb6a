/*
 * PasswordResult variant that carries the Throwable explaining why an operation failed.
 */
package app.auth.model

class FailedResult(val cause: Throwable): PasswordResult()
