/*
 * Paging outcome that failed, carrying the Throwable behind the failure.
 */
package app.search

class ErrorPagingResult(val cause: Throwable) : PagingResult()
