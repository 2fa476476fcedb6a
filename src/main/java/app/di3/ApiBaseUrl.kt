package app.di3

import android.content.Context
import ru.selnotix.sol.R

/**
 * The one setting for the backend address every Retrofit API of the app is built on: the string
 * resource api_base_url, unless the Java system property sol.api.baseUrl is set, which lets tests
 * point the app at a local server.
 */
object ApiBaseUrl {

    const val PROPERTY = "sol.api.baseUrl"

    @JvmStatic
    fun get(context: Context): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.api_base_url)
}
