/*
 * News event carrying a load error and the effect's refreshing flag as retryable.
 */
package checks

internal class ShowErrorNews(val cause: Throwable, val retryable: Boolean) : NewsEvent()
