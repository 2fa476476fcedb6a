package actions2

import app.results.FileSelectorSource

/**
 * Picking from [source] failed with [error]: the file selector tells the screen that opened it.
 */
class SourceFailed(val source: FileSelectorSource, val error: Throwable) : Query()
