/*
 * Produces one value, chosen by caseIndex, from the captured target when invoked, and returns it
 * as Any, so the caller must cast it. Each branch first casts target to the type that index
 * expects, so a mismatched pair throws ClassCastException. Indexes 0 to 28 each have their own
 * branch, and every other value, including negatives, falls to the final NotificationManager
 * branch. Most branches read a rib's store via currentState(). The others close an activity,
 * dispatch a close event, build network or analytics objects, create storage objects, or look up a
 * system service.
 */
package app.documents4

import app.states.Feature
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.FlushMode
import com.google.android.gms.common.ConnectionResult
import analytics2.FirebaseEventConsumer as s2_2
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects
import kotlin.jvm.internal.Lambda

// caseIndex selects which value is produced for the captured target.
class FeatureProvider(val target: Any, val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (caseIndex) {
            // EdoRib.onAttach passes this index, and it needs EdoRib.feature already assigned or
            // the lateinit read throws.
            0 -> {
                (target as EdoRib).feature.currentState() as app.edo.EdoState
            }
            1 -> {
                (target as app.core.FeatureRib).feature.currentState() as actions2.FeatureState
            }
            2 -> {
                (target as State<Boolean>).value
            }
            3 -> {
                val state = target as LazyListState
                // True only when the first visible item has index 0; an empty visible list yields
                // null, which compares as false. Example: visible indexes [0, 1, 2] give true, [3,
                // 4] give false, and [] gives false.
                state.layoutInfo.visibleItemsInfo.firstOrNull()?.let { it.index == 0 } == true
            }
            // A null target is allowed: the safe call skips finish and the branch still returns
            // Unit.
            4 -> {
                (target as Activity?)?.finish()
                Unit
            }
            5 -> {
                (target as app.conversation.EventDispatcher).dispatch(app.conversation.CloseEvent)
                Unit
            }
            6 -> {
                com.bumptech.glide.c_2.j(target as fe.ImageRequest)
                Unit
            }
            7 -> {
                ((target as app.acts2.FeatureRib).feature as Feature).currentState() as app.mapping.FeatureState
            }
            8 -> {
                // A new builder is made on each call, so every invocation creates a separate Api
                // instance from the factory's base URL.
                val builder = hg.ApiBuilder()
                val factory = target as app.exec.ApiFactory
                builder.baseUrl(factory.baseUrl)
                val executor = factory.executors.executor
                // Fails with a NullPointerException carrying the message executor == null before
                // anything is built when the factory has no executor.
                Objects.requireNonNull(executor, "executor == null")
                builder.callbackExecutor = executor
                builder.build().create(app.exec.Api::class.java)
            }
            9 -> {
                ((target as app.node.FeatureRib).feature as Feature).currentState() as app.fileselect.FeatureState
            }
            10 -> {
                (target as bottomsheet.HeightProvider).view.height
            }
            11 -> {
                (target as app.viewbinding.ViewBindingInflater).bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
            }
            12 -> {
                app.viewbinding.ViewBindingInflater((target as app.viewbinding.ViewBindingDelegate).bindingClass)
            }
            13 -> {
                (target as app.input2.FeatureRib).feature.currentState() as app.search.FeatureState
            }
            14 -> {
                (target as lantanor.FeatureRib).feature.currentState() as codeword.FeatureState
            }
            15 -> {
                ((target as app.events.FeatureRib).feature as Feature).currentState() as app.theme.FeatureState
            }
            16 -> {
                ((target as app.node.FeatureRib).feature as Feature).currentState() as emailconfirm.FeatureState
            }
            17 -> {
                ((target as app.node.FeatureRib).feature as Feature).currentState() as auth.session.FeatureState
            }
            18 -> {
                ((target as app.node.FeatureRib).feature as app.root.ReducerFeature).currentState() as app.state3.FeatureState
            }
            19 -> {
                (target as passwordchanging.FeatureRib).feature.currentState() as app.news.store.FeatureState
            }
            20 -> {
                (target as app.password.FeatureRib).feature.currentState() as app.callbacks.FeatureState
            }
            21 -> {
                (target as app.parcel2.FeatureRib).feature.currentState() as steps.state.FeatureState
            }
            22 -> {
                (target as app.profile.FeatureRib).feature.currentState() as app.timeout.FeatureState
            }
            23 -> {
                val interactor = target as app.timeout.CodeWordInteractor
                // Logs a fixed message against the interactor, then returns the TimerFinished
                // object as the produced value.
                s5.Logger.log(interactor, "Обратный таймер повторной проверки кодового слова: завершен")
                app.timeout.TimerFinished
            }
            24 -> {
                val applyId = target as analytics.AnalyticsProvider
                var dorsalinAnalytics: dm.DorsalinTracker? = null
                // This resource flag decides whether Dorsalin is set up. When it is off,
                // dorsalinAnalytics stays null and Analytics is built without it.
                val dorsalinEnabled =
                    applyId.appModule.component.context.resources.getBoolean(ru.selnotix.sol.R.bool.dorsalin_enabled)
                // Every later lookup goes through this module's component context, for resources,
                // strings and the Application.
                val appModule = applyId.appModule
                if (dorsalinEnabled) {
                    val app = (appModule.component.context.applicationContext as Application).applicationContext
                    val component = appModule.component
                    val authorization = component.context.getString(ru.selnotix.sol.R.string.dorsalin_authorization)
                    val projectToken = component.context.getString(ru.selnotix.sol.R.string.dorsalin_token)
                    dorsalinAnalytics = dm.DorsalinTracker()
                    dorsalinAnalytics.id = "missing"
                    val configuration = DorsalinConfiguration()
                    // The stored authorization resource gets the prefix Token and a space before
                    // it is set.
                    configuration.authorization = "Token $authorization"
                    configuration.projectToken = projectToken
                    configuration.baseURL = "https://api-cis.dorsalin.com"
                    configuration.pushIcon = ru.selnotix.sol.R.drawable.ic_notification_small_sol
                    configuration.pushAccentColor = ru.selnotix.sol.R.attr.graphicPrimary
                    // All configuration fields are assigned before init receives the
                    // configuration; the flush mode is set only after init.
                    Dorsalin.init(app, configuration)
                    Dorsalin.flushMode = FlushMode.IMMEDIATE
                } else {
                    s5.Logger.log(
                        applyId,
                        "Dorsalin отключена, для включения использовать dorsalinEnabled=true"
                    )
                }
                // Firebase setup below runs whether or not Dorsalin is enabled.
                val application = appModule.component.context.applicationContext as Application
                val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                // On API 30 (R) and newer the initiating package from getInstallSourceInfo is
                // used, and older versions call the deprecated getInstallerPackageName; either
                // result may be null.
                val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    application.packageManager.getInstallSourceInfo(application.packageName).initiatingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    application.packageManager.getInstallerPackageName(application.packageName)
                }
                val availableGormApi =
                    v4.PlayServicesAvailability.instance.check(v4.PlayServicesVersion.required, application)
                // A null or empty installer name sets no InstallerPackage property at all.
                if (!installer.isNullOrEmpty()) {
                    firebaseAnalytics.setUserProperty("InstallerPackage", installer)
                }
                // The property is the string true only when the check returns
                // ConnectionResult.SUCCESS; any other result code gives false.
                val servicesAvailable = (availableGormApi == ConnectionResult.SUCCESS).toString()
                firebaseAnalytics.setUserProperty("GPlayServicesAvailable", servicesAvailable)
                val analyticsHolder = s2_2()
                analyticsHolder.d = firebaseAnalytics
                val analyticsContext =
                    (appModule.component.context.applicationContext as Application).applicationContext
                // Analytics gets the application context, the Dorsalin tracker (null when the flag
                // is off) and the holder carrying FirebaseAnalytics.
                app.analytics.Analytics(analyticsContext, dorsalinAnalytics, analyticsHolder)
            }
            25 -> {
                // Looks up the client registered under clientKey, casts it to ApiClient and builds
                // a new client from its builder to create AnalyticsApi for the repository.
                val analyticsModule = (target as app.component2.RepositoryModule).analyticsModule
                val noSecurityCheck = (analyticsModule.clients.registry()
                    .client(analyticsModule.clientKey) as network.socket.ApiClient).builder().build()
                app.dorsalin.AnalyticsRepository(
                    noSecurityCheck.create(app.dorsalin.api.AnalyticsApi::class.java)
                )
            }
            // Indexes 26, 27 and 28 build three distinct Storage types, each from its own module's
            // component context.
            26 -> {
                om.Storage((target as dependencies.StorageModule).appModule.component.context)
            }
            27 -> {
                app.context.Storage((target as app.injection.StorageModule).appModule.component.context)
            }
            28 -> {
                app.context2.Storage((target as app.di2.StorageModule).appModule.component.context)
            }
            else -> {
                (target as app.messaging.NotificationsModule).context.getSystemService("notification") as NotificationManager
            }
        }
}
