/*
 * Backstack configuration that opens the check viewer for a link.
 */
package app.checks2

import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewCheck(val checkLink: String) : CheckAction()
