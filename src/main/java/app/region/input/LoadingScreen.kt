/*
 * Parcelable backstack configuration that makes the router show the loading layout.
 */
package app.region.input

import kotlinx.parcelize.Parcelize

@Parcelize
object LoadingScreen : EmptyState()
