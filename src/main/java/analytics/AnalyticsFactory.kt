package analytics

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import analytics2.FirebaseEventConsumer
import app.logging.ContextUtils
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.FlushMode
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import dm.DorsalinTracker
import ru.selnotix.sol.R

/**
 * Builds the app's analytics tracker for [provider]'s component: Dorsalin, set up when the
 * resource flag dorsalin_enabled is on (events go out as they are tracked), and Firebase
 * Analytics with the installer and Play services availability as user properties.
 */
class AnalyticsFactory(private val provider: AnalyticsTracker) : () -> app.analytics.AnalyticsTracker {

    override fun invoke(): app.analytics.AnalyticsTracker {
        val context = provider.dependency.component.context
        val application = context.applicationContext as Application
        var dorsalinTracker: DorsalinTracker? = null
        if (context.resources.getBoolean(R.bool.dorsalin_enabled)) {
            dorsalinTracker = DorsalinTracker()
            dorsalinTracker.id = "missing"
            val configuration = DorsalinConfiguration()
            // The stored authorization value gets a "Token " prefix here.
            configuration.authorization = "Token ${context.getString(R.string.dorsalin_authorization)}"
            configuration.projectToken = context.getString(R.string.dorsalin_token)
            configuration.baseURL = DORSALIN_BASE_URL
            configuration.pushIcon = R.drawable.ic_notification_small_sol
            configuration.pushAccentColor = R.attr.graphicPrimary
            Dorsalin.init(application, configuration)
            Dorsalin.flushMode = FlushMode.IMMEDIATE
        } else {
            ContextUtils.log(provider, "Dorsalin отключена, для включения использовать dorsalinEnabled=true")
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        // An installer that cannot be told (the package manager does not know this package, as
        // in a test environment) is left unset, like one that is not recorded.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                application.packageManager.getInstallSourceInfo(application.packageName).initiatingPackageName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        } else {
            @Suppress("DEPRECATION")
            application.packageManager.getInstallerPackageName(application.packageName)
        }
        if (!installer.isNullOrEmpty()) {
            firebaseAnalytics.setUserProperty("InstallerPackage", installer)
        }
        val servicesAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS
        firebaseAnalytics.setUserProperty("GPlayServicesAvailable", servicesAvailable.toString())
        val consumer = FirebaseEventConsumer()
        consumer.d = firebaseAnalytics
        return app.analytics.AnalyticsTracker(application, dorsalinTracker, consumer)
    }

    private companion object {
        const val DORSALIN_BASE_URL = "https://api-cis.dorsalin.com"
    }
}
