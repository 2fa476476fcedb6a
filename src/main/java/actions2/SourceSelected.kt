package actions2

import app.results.FileSelectorSource

/**
 * A source of the opening screen's own ([app.results.PermissionResult]) was chosen and its
 * permissions granted: that screen takes it from here.
 */
class SourceSelected(val source: FileSelectorSource) : Query()
