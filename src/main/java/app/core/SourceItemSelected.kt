/*
 * Event carrying the source the user picked, which may be null.
 */
package app.core

import app.results.FileSelectorSource

internal data class SourceItemSelected(
    val source: FileSelectorSource?
) : FileSelectorEvent()
