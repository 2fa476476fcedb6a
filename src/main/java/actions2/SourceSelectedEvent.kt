/*
 * Action emitted once a source's permissions are granted; stores it typed as FileSelectorSource.
 */
package actions2

import app.results.FileSelectorSource
import app.results.PermissionResult

class SourceSelectedEvent(source: PermissionResult) : Action() {
    val source: FileSelectorSource = source
}
