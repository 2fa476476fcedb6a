package actions2

import android.net.Uri
import app.results.FileSelectorSource

/**
 * The files picked from [source]: the file selector hands them to the screen that opened it.
 */
class SourcedFiles(val source: FileSelectorSource, val files: List<Uri>) : Query()
