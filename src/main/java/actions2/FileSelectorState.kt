/*
 * Holds the available file sources and the source of the selected file.
 */
package actions2

import app.model.ModelBase
import app.results.FileSelectorSource

data class State(
    val sources: Set<FileSelectorSource>,
    val sourceOfSelectedFile: FileSelectorSource,
) : ModelBase()
