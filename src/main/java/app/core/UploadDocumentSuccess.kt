/*
 * Event pairing a source with the untyped files its upload produced.
 */
package app.core

import app.results.FileSelectorSource

internal data class UploadDocumentSuccess(
    val source: FileSelectorSource,
    val files: List<*>
) : FileSelectorEvent()
