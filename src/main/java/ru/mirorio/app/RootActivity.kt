/*
 * Hosts the app's root screen. On creation it restores session credentials from the saved bundle,
 * points the app-wide network and permission delegates at itself, and builds the root node through
 * a component holder. It then pushes the launch intent, and each later intent, into a relay that
 * the root builder receives. When saving, credentials go into a nested bundle, open sheets write
 * their own entries, and each registered store's providers are written either to a saved-state
 * handle or to a retained map for a configuration change. Errors and required updates come in
 * through the handler interfaces and end as banners or update prompts.
 */
package ru.mirorio.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import app.messaging.PermissionRequestSource as e_2
import androidx.compose.ui.graphics.f_2

import appupdate.Logs
import app.auth.Jwt
import app.banner.BannerAction
import app.banner.BannerInfo
import app.banner.NotificationBanner
import base.BaseActivity
import bottomsheet.BottomSheetDialogLauncher
import bottomsheet.BottomSheetPresenter
import dialog.host.DialogHost
import app.di3.AppComponent as AppComponentsProvider
import app.di3.ScopedInstance
import errors.DisplayableException
import errors.ErrorHandler
import app.analytics3.AppEvent
import app.root.BatchUpdate
import app.update.AppUpdateManager as InAppUpdateController
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import inappupdate.UpdateInfoCallback
import app.tags.Tagged
import app.model.ParcelBridge as ParcelableState
import app.model.ModelBase as RetainedState
import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import app.permissions.PermissionRequester
import io.reactivex.rxjava3.core.Observable as ResultSource
import reactiveops.CreateSource
import app.relay.ActionsRibNews
import relay.AllPermissionsConfiguration
import relay.RelaySource
import app.results.IntentResult
import app.messaging.MobileApp
import app.messaging.ModalElevationListener
import app.messaging.RootActivityLambda
import app.messaging.RootStoreRegistry
import app.root2.RootRib
import app.root2.RootRibBuilder
import app.download.BuildParams
import app.model.RootActivityHolder
import app.rib.nodes.ScreenNode
import k2.Customisations
import rib.build.ActivationMode
import rib.build.BuildContext
import ui.resolver.Resolver
import app.config.LogsServerUrlProvider as ContextModule
import utils.AndroidExtensions

import com.google.firebase.messaging.u_2

import java.io.IOException
import java.util.Locale

import ru.selnotix.sol.R
import ru.mirorio.app.databinding.ActivityRootBinding
import ru.mirorio.exceptions.ExitFromAppException
import ru.mirorio.network.exceptions.InvalidGrantException

@Suppress("unused")
class RootActivity : BaseActivity(), PermissionRequester, Tagged, ErrorHandler, AppUpdateHandler {

    override fun getTag(): String = "RootActivity"

    lateinit var binding: ActivityRootBinding
    /**
     * Registry of per-node stores whose state providers are drained in onSaveInstanceState and
     * onRetainCustomNonConfigurationInstance; its isSaved flag is set before either pass and again
     * in onDestroy.
     */
    lateinit var stateStoreOwner: RootStoreRegistry
    private lateinit var appComponentsProvider: AppComponentsProvider
    lateinit var rootNode: RootRib
    /**
     * Carries every intent this activity receives, each flagged with EXTRA_CREATION_INTENT; it is
     * given to the root builder, so nodes see the launch intent and later ones through one stream.
     */
    private val intentRelay = AllPermissionsConfiguration(RelaySource())
    /**
     * Gets one boolean per result for request code 10001, from onRequestPermissionsResult.
     */
    val permissionResultSubject: ActionsRibNews = f_2.o("create(...)")
    /**
     * Gets an IntentResult for each of the three document request codes in onActivityResult; it is
     * also stored on the component holder built in onCreate.
     */
    private val uploadDocumentSubject: ActionsRibNews = f_2.o("create(...)")
    /**
     * Four units converted to pixels once, when the activity is constructed.
     */
    val cornerRadius: Float = AndroidExtensions.toPx(4)
    lateinit var bottomSheetDialogLauncher: BottomSheetDialogLauncher
    lateinit var dialogLauncher: DialogHost
    lateinit var rootComponent: u_2
    lateinit var feature: BatchUpdate

    /**
     * Returns an observable of results keyed by permission name, built around this activity and
     * the requested names.
     */
    override fun requestPermissions(permissions: Array<String>): ResultSource<Map<String, Boolean>> {
        val source = e_2(16, permissions, this)
        return CreateSource(source, 0)
    }

    override fun requireForcedLogin() {
        rootNode.interactor.requireForcedLogin()
    }

    /**
     * The base context's configuration is set to Russian before the derived context is made, so
     * resources resolve from the Russian set whatever the device locale is.
     */
    override fun attachBaseContext(baseContext: Context) {
        val configuration = baseContext.resources.configuration
        configuration.setLocale(Locale("ru"))
        super.attachBaseContext(baseContext.createConfigurationContext(configuration))
    }

    override fun onCreate(bundle: Bundle?) {
        Logs.log(this, "-> onCreate. SavedInstanceState is null? ${bundle == null}")
        val context = MobileApp.instance
        // On a restore, the credentials written by onSaveInstanceState are put back into the
        // session state; an absent key restores as null, and a saved parcelable that is not a Jwt
        // becomes null through the safe cast.
        if (bundle != null) {
            val applicationState = bundle.getBundle("BUNDLE_APP_STATE")
            if (applicationState != null) {
                context.sessionState.let {
                    it.refreshToken = applicationState.getString("BUNDLE_KEY_REFRESH_TOKEN")
                    val parcelable = applicationState.getParcelable<Parcelable>("BUNDLE_KEY_JWT")
                    it.token = parcelable as? Jwt
                    it.pinHash = applicationState.getByteArray("BUNDLE_KEY_PIN_HASH")
                }
                val tracker = context.appSettings
                val sessionId = applicationState.getString("DORSALIN_SESSION_ID")
                val session = tracker.userSession
                // The id is written only when a user session already exists; if the saved bundle
                // has no DORSALIN_SESSION_ID, the id becomes "missing".
                if (session != null) {
                    session.id = sessionId ?: "missing"
                }
            }
        }
        // From here on, network and permission callbacks reach this activity; onDestroy hands both
        // back to the application.
        context.networkCallback.delegate = this
        context.permissionRequester.delegate = this

        appComponentsProvider = MobileApp.instance.appComponent

        binding = ActivityRootBinding.inflate(layoutInflater)
        binding.root.setOnHierarchyChangeListener(ModalElevationListener(this))

        stateStoreOwner = RootStoreRegistry(this)
        // The root instance's value must be a ScopedInstance, or this cast throws.
        val componentHost = appComponentsProvider.rootInstance.value as ScopedInstance
        val builder = RootRibBuilder(
            componentHost,
            intentRelay,
            RootActivityLambda(this, 7)
        )

        // The holder must be filled before super.onCreate, because createRib reads the builder
        // back from it during that call.
        val component = u_2()
        component.a = this
        component.b_2 = builder
        component.c = uploadDocumentSubject
        component.d = appComponentsProvider
        rootComponent = component

        val tracker = appComponentsProvider.instance()
            .analyticsComponent(AndroidExtensions.scopeOf(lifecycle))
            .tracker()

        val sharedPreferences = getSharedPreferences("APP_DATA", Context.MODE_PRIVATE)
        // Fires AppEvent once after an upgrade. A stored 37 passes 0 < 37 < 38 and tracks the
        // event, while a fresh install reads the default -1 and a stored 38 fails the upper bound.
        // The stored value is then overwritten with 38, so the event does not fire again.
        if (sharedPreferences.getInt("APP_DATA_KEY_VERSION_CODE", -1) > 0 && sharedPreferences.getInt("APP_DATA_KEY_VERSION_CODE", -1) < 38) {
            tracker.track(AppEvent())
        }
        sharedPreferences.edit().putInt("APP_DATA_KEY_VERSION_CODE", 38).apply()

        // Runs only after the binding, store registry and component holder exist, since createRib
        // uses all three.
        super.onCreate(bundle)
        val view = binding.root

        val fingerprint: String = appComponentsProvider.fingerprint.get()
        val apiUri = ContextModule(this, 14).get()

        setContentView(view)

        // The launch intent is marked true and later intents false in onNewIntent, so subscribers
        // of the relay can tell them apart.
        intent.putExtra("EXTRA_CREATION_INTENT", true)
        intentRelay.accept(intent)
    }

    /** The root's view goes into the activity's coordinator layout, over which banners and sheets show. */
    override val rootViewGroup: ViewGroup
        get() = binding.root

    /**
     * Runs inside super.onCreate, once the component holder and its builder are made: builds the
     * root node with the screen-level services its plugins look up (the bottom-sheet and dialog
     * launchers over the coordinator layout, the activity holder). A sheet or dialog closed by
     * its curtain goes back as a back press would.
     */
    override fun createRib(savedInstanceState: Bundle?): ScreenNode {
        bottomSheetDialogLauncher = BottomSheetPresenter(this, savedInstanceState, binding.root) {
            onBackPressedDispatcher.onBackPressed()
        }
        dialogLauncher = DialogHost(this, lifecycle, binding.root) { onBackPressedDispatcher.onBackPressed() }
        val buildContext = BuildContext(
            com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(), { emptyList<Any>() },
            resolver = Resolver.of(bottomSheetDialogLauncher, dialogLauncher, RootActivityHolder(this)),
        )
        // The holder is the root's payload: its children reach the app component through it.
        rootNode = (rootComponent.b_2 as RootRibBuilder).build(BuildParams(rootComponent, buildContext)) as RootRib
        // Kept so onDestroy can dispose it; onDestroy relies on createRib having run, because
        // lateinit fields throw when read unset.
        feature = rootNode.interactor.feature
        return rootNode
    }

    override fun onDestroy() {
        Logs.log(this, "-> onDestroy. isFinishing = ${isFinishing}")
        stateStoreOwner.isSaved = true
        feature.dispose()
        super.onDestroy()
        // Sheets registered with the launcher are dropped only after super.onDestroy has run.
        bottomSheetDialogLauncher.dialogs.clear()

        val app = MobileApp.instance
        // The application takes back the delegates set in onCreate, so later callbacks do not go
        // to a destroyed activity.
        app.networkCallback.delegate = app
        app.permissionRequester.delegate = app
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val context = MobileApp.instance

        // Only non-null credentials are written, which matches the restore in onCreate, where
        // absent keys read as null; the session id is put even when it is null.
        val bundle = Bundle()
        context.sessionState.let {
            it.refreshToken?.let { rt -> bundle.putString("BUNDLE_KEY_REFRESH_TOKEN", rt) }
            it.token?.let { jwt -> bundle.putParcelable("BUNDLE_KEY_JWT", jwt) }
            it.pinHash?.let { ph -> bundle.putByteArray("BUNDLE_KEY_PIN_HASH", ph) }
        }
        bundle.putString("DORSALIN_SESSION_ID", context.appSettings.userSession?.id)
        outState.putBundle("BUNDLE_APP_STATE", bundle)

        // Each open sheet's state is stored at the top level of outState, under the string form of
        // its key.
        bottomSheetDialogLauncher.dialogs.forEach { (_, dialog) ->
            val ribDialogData = dialog.data
            outState.putParcelable(ribDialogData.key().toString(), ribDialogData.state)
        }

        stateStoreOwner.isSaved = true
        // A provider is saved only if its state is a ParcelableState with a non-null parcelable.
        // The store prefixes the key, so equal keys in different stores do not overwrite each
        // other in the handle.
        stateStoreOwner.stores.forEach { (_, ribStore) ->
            val providers = ribStore.callbacks
            if (providers.size > 0) {
                providers.forEach { (key, provider) ->
                    val state = provider.invoke() as? ParcelableState
                    if (state != null) {
                        val parcelable = state.toParcelable()
                        if (parcelable != null) {
                            val message = "${state.javaClass} save to SavedStateHandle"
                            val viewModel = ribStore.viewModel
                            Logs.trace(viewModel, message)
                            val stateKey = ribStore.prefixKey(key)
                            viewModel.savedStateHandle.set(stateKey, parcelable)
                        }
                    }
                }
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onRetainCustomNonConfigurationInstance(): Any? {
        stateStoreOwner.isSaved = true
        // Unlike the saved-state pass, each provider's result is cast to RetainedState without a
        // check, so every provider must return one or this throws. A store with providers "a" and
        // "b" yields one two-entry map under its scope; stores without providers leave their
        // scope's entry untouched.
        stateStoreOwner.stores.forEach { (_, ribStore) ->
            val providers = ribStore.callbacks
            if (providers.size > 0) {
                val map = HashMap<String, RetainedState>()
                val viewModel = ribStore.viewModel
                providers.forEach { (key, provider) ->
                    val state = provider.invoke() as RetainedState
                    val message = "${state.javaClass} save to viewModel"
                    Logs.trace(viewModel, message)
                    map[key] = state
                }
                viewModel.states[ribStore.scope] = map
            }
        }
        return super.onRetainCustomNonConfigurationInstance()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.putExtra("EXTRA_CREATION_INTENT", false)
        intentRelay.accept(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results of the activities nodes start for themselves go back to the node's group.
        rootComponent.activityLauncher.onActivityResult(requestCode, resultCode, intent)
        // Only these three request codes reach the document subject; every code, these included,
        // first goes to the activity launcher.
        when (requestCode) {
            34961,
            34962,
            34964 -> {
                uploadDocumentSubject.accept(IntentResult(requestCode, resultCode, intent))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only request code 10001 is relayed; other codes go only to super. For example, grants of
        // [GRANTED, DENIED] give false.
        if (requestCode == 10001) {
            // An empty grantResults (an interrupted request) is reported as not granted.
            val grant = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            permissionResultSubject.accept(grant)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Branches are tested in order, so an exception matching several types gets the first banner.
     * A DisplayableException whose shouldShow is false falls through to the IOException branch or
     * to the generic one. Those last two banners end with two line separators and the fingerprint
     * value after "ID:".
     */
    override fun showError(throwable: Throwable) {
        val ln = System.lineSeparator()
        when {
            throwable is InvalidGrantException -> {
                NotificationBanner(
                    this, this.window, BannerInfo().apply {
                        title = getString(R.string.invalid_token_message_title)
                        text = getString(R.string.invalid_token_message_message)
                        actions.add(
                            BannerAction(
                                getString(R.string.invalid_token_message_button)
                            ) {
                            }
                        )
                        visible = false
                    }
                ).show()
            }

            throwable is ExitFromAppException -> {
                NotificationBanner(
                    this, this.window, BannerInfo().apply {
                        title = "Ошибка"
                        text = "Не удалось выйти из приложения"
                    }
                ).show()
            }

            throwable is DisplayableException && throwable.shouldShow() -> {
                NotificationBanner(
                    this, this.window, BannerInfo().apply {
                        title = "Ошибка"
                        // Uses the exception's toString when it has no message.
                        text = throwable.message ?: "$throwable"
                    }
                ).show()
            }

            throwable is IOException -> {
                val id = " ID: ${appComponentsProvider.fingerprint.get()}"
                NotificationBanner(
                    this, this.window, BannerInfo().apply {
                        title = getString(R.string.internet_connection_error_title)
                        text = getString(R.string.internet_connection_error_message) + "${ln}${ln}$id"
                    }
                ).show()
            }

            else -> {
                val id = " ID: ${appComponentsProvider.fingerprint.get()}"
                NotificationBanner(
                    this, this.window, BannerInfo().apply {
                        title = "Ошибка"
                        text = "Что-то пошло не так. Попробуйте позже.${ln}${ln}$id"
                    }
                ).show()
            }
        }
    }

    override fun showUpdateRequired(mode: AppUpdateMode) {
        Logs.log(this, "Требуется обновление приложения. mode=$mode")
        // Only REQUIRED mode queries the store for update info, and the platform manager must be
        // an InAppUpdateController or the cast throws; every mode still reaches the root
        // interactor afterwards.
        if (mode == AppUpdateMode.REQUIRED) {
            val updater = MobileApp.instance.platformAppUpdateManager as InAppUpdateController
            val context = updater.context
            // The store's update service is asked for the update info; with no store on the
            // device the task fails, and the callback still runs.
            val manager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
            val callback = UpdateInfoCallback(manager, this, updater)
            manager.appUpdateInfo.addOnCompleteListener(this, callback)
        }
        rootNode.interactor.showUpdateRequired(mode)
    }
}
