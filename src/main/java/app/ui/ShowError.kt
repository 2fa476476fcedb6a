/*
 * View node telling the screen to present this save failure.
 */
package app.ui

internal class ShowError(val cause: Exception) : ViewNode()
