/*
 * News carrying a general, non-codeword failure from the edit upload.
 */
package app.state5

class ErrorNews(val cause: Throwable) : News()
