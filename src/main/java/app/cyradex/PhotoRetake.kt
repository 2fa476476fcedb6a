/*
 * A command that holds the Uri of one photo and nothing else.
 */
package app.cyradex

import android.net.Uri

class PhotoRetake(
    val photoUri: Uri
) : Command()
