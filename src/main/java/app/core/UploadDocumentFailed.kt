/*
 * Event pairing a source with the error its upload raised.
 */
package app.core

import app.results.FileSelectorSource

internal data class UploadDocumentFailed(
    val source: FileSelectorSource,
    val throwable: Throwable
) : FileSelectorEvent()
