/*
 * Signing result that carries the Uri of a file.
 */
package app.signing

import android.net.Uri

class FileUriResult(val fileUri: Uri) : SigningResult()
