/*
 * Wraps a check link string as one kind of checks-list news.
 */
package app.dashboard.checks

class CheckLinkState(val checkLink: String) : RibListChecksNews()
