/*
 * Builds the app's process-wide objects in a fixed order. The constructor publishes itself as
 * MobileApp.instance, then starts logging, the device id lookup and the chat client, creates the
 * in-app notification channel and, if enabled, AppsFlyer. It then builds AppComponent and takes
 * the message service and analytics tracker from scopes tied to one AppScope. MobileApp also acts
 * as its own AppUpdateHandler and PermissionRequester through the two delegating wrappers. Later
 * steps depend on state set by earlier ones, so reordering init can break construction.
 */
package app.messaging

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.analytics.AnalyticsTracker
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.callbacks.DeviceIdCallback
import app.chat.BridatecApp
import app.config.LogsServerUrlProvider
import app.di3.AppComponent
import app.di3.MessagingComponent
import app.errors.AppErrorHandler
import app.exec.LogManager
import app.interceptor.RequestInterceptor
import app.logging.logDebug
import app.logging.logWarn
import app.media.PushTokenProvider as MediaHelper
import app.permissions.PermissionRequester
import app.rib.Rib
import app.scope.AppScope
import app.scope.ScopeEvent
import app.settings.SettingsComponent
import app.tags.Tagged
import app.update.AppUpdateManager
import app.update.CrashReporter
import com.appsflyer.AppsFlyerLib
import deviceid.DeviceIdClient
import io.reactivex.rxjava3.core.Observable
import ru.selnotix.sol.R
import java.util.concurrent.ExecutorService

class MobileApp(
    app: Application,
    private val pushTokenProvider: MediaHelper,
    platformLogger: CrashReporter,
    val platformAppUpdateManager: AppUpdateManager,
) : Tagged, AppUpdateHandler, PermissionRequester {

    companion object {
        /**
         * Each construction replaces it; reading it before any MobileApp exists throws, as with
         * any unset lateinit.
         */
        lateinit var instance: MobileApp
            private set
    }

    override fun getTag(): String = "MobileApp"

    private val application: Application = app

    /**
     * Starts as an empty string; internal, so only code in this module can assign it.
     */
    internal var deviceToken: String = ""

    /**
     * Declared above init so it already holds the manager when init creates the notification
     * channel.
     */
    private val notificationManager: NotificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Gives AppComponent an AppUpdateHandler that forwards to this instance; property initializers
     * run before init, so delegate is set before the component is built.
     */
    val networkCallback = DelegatingAppUpdateHandler().apply {
        delegate = this@MobileApp
    }

    val permissionRequester = DelegatingPermissionRequester().apply {
        delegate = this@MobileApp
    }
    /**
     * The same object fills two AppComponent parameters.
     */
    private val activityLifecycleCallbacks = ActivityLifecycleCallbacks()

    val appComponent: AppComponent

    internal val messageService: MessageServiceDelegate

    val appSettings: AnalyticsTracker

    init {
        val logsServerUrlProvider = LogsServerUrlProvider(app, 14)
        // Published before the fields below are assigned, so anything reaching instance during
        // this init finds appComponent, messageService and appSettings still unset.
        instance = this

        val appScope = AppScope()
        // The scope is begun before components are acquired from it below.
        appScope.lifecycle.accept(ScopeEvent.BEGIN)

        Rib.errorHandler = AppErrorHandler()

        val requestInterceptor = RequestInterceptor()
        LogManager.init(
            context = app,
            serverUrl = logsServerUrlProvider.get(),
            apiSecKey = "<LOGS_API_SEC_KEY>",
            applicationId = app.packageName,
            applicationVersionName = "1.92.1",
        )
        LogManager.addLogger(PlatformLoggerHolder(platformLogger))

        // Obtains the shared device id client and passes the stable id to the callback.
        val deviceIdCallback = DeviceIdCallback(4, this, platformLogger)
        DeviceIdClient.getInstance(application, 2).getDeviceId(deviceIdCallback)

        t0.b.a.add(t0.a_2(za.o0_2.d))

        // Must run before messageServiceDelegate is built below, because that class requires
        // BridatecApp.user.
        BridatecApp.init(
            app = application,
            inboxIdentifier = application.getString(R.string.bridatec_inbox_id),
            domain = application.getString(R.string.bridatec_domain),
        )

        // NotificationChannel exists only from API 26; older versions have no channels to create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    application.getString(R.string.in_app_notification_channel_id),
                    application.getString(R.string.in_app_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }

        // A resource flag switches AppsFlyer on; when on, its debug logging is always on too.
        if (application.resources.getBoolean(R.bool.appsflyer_enabled)) {
            val appsFlyer = AppsFlyerLib.getInstance().init(application.getString(R.string.appsflyer_key), null, application)
            appsFlyer.setDebugLog(true)
            appsFlyer.start(application)
        }

        appComponent = AppComponent(
            application,
            networkCallback,
            permissionRequester,
            activityLifecycleCallbacks,
            activityLifecycleCallbacks,
            requestInterceptor,
            DeviceTokenProvider(this),
            platformLogger,
        )

        // Reading both lazies builds the session and the delegate now; MessageServiceDelegate
        // throws in its constructor unless BridatecApp.init has already run above.
        messageService = appComponent
            .sessionLazy
            .value
            .acquire<MessagingComponent>(appScope)
            .messageServiceDelegateLazy
            .value

        // Acquired from appComponent.scope, not from the session scope.
        appSettings = appComponent.scope
            .acquire<SettingsComponent>(appScope)
            .tracker

        logDebug("App created")
    }

    override fun requestPermissions(permissions: Array<String>): Observable<Map<String, Boolean>> {
        // Observable.create is cold: PermissionStateSource runs anew for each subscriber, and
        // nothing happens until one subscribes.
        return Observable.create<Map<String, Boolean>>(
            PermissionStateSource(application, permissions)
        )
    }

    /**
     * Only logs a warning; no screen is shown.
     */
    override fun requireForcedLogin() {
        logWarn("Требуется принудительный вход по номеру телефона")
    }

    /**
     * Only logs the mode; no update UI is shown.
     */
    override fun showUpdateRequired(mode: AppUpdateMode) {
        logDebug("Требуется обновление приложения. mode=$mode .No UI")
    }
}
