/*
 * Event that passes a file Uri onward as a ConstraintContentLambda.
 */
package app.fileselect

import android.net.Uri

class FileUriEvent(
    val fileUri: Uri
) : ConstraintContentLambda()
