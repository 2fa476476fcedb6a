package app.config

import android.content.Context
import ru.selnotix.sol.R

/**
 * The address of the logs server that LogManager uploads to: the string resource
 * logs_server_url, unless the Java system property sol.logs.baseUrl is set, which lets tests
 * point the uploads at a local server (the same kind of setting as app.di3.ApiBaseUrl).
 * MobileApp passes 14, this setting's number among the app's providers; it selects nothing else.
 */
class LogsServerUrlProvider(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    fun get(): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.logs_server_url)

    companion object {
        const val PROPERTY = "sol.logs.baseUrl"
    }
}
