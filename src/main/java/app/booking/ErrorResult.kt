/*
 * News sent outward when the store reports an error, keeping the cause.
 */
package app.booking

class ErrorResult(val cause: Throwable) : CreateCheckNews()
