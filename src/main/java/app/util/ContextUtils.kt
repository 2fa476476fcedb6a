package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** What the chat screen opens from its [Context]. */
object ContextUtils {

    /** Opens the app's page of the system settings, where a permission refused can be granted. */
    fun handle(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
