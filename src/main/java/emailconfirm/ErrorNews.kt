/*
 * An ErrorBase that carries the Throwable behind a failure.
 */
package emailconfirm

class ErrorNews(val cause: Throwable) : ErrorBase()
