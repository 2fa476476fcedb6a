package app.update

import android.content.Context

/**
 * The platform's app-update service, made once by the application and kept by MobileApp for the
 * application's life. No store-update service is linked in, so it holds only the application
 * context it was made for.
 */
class AppUpdateManager(context: Context) {

    /** The application context, so the manager never keeps an activity alive. */
    val context: Context = context.applicationContext ?: context
}
