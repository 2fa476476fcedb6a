/*
 * Runs the document camera screen on a FeatureStore. Its initial CameraState comes from the
 * DocumentInfo payload or from saved state. onCreate builds the store without a bootstrapper and
 * sends its news to newsListener. onViewCreated, which needs feature to be set, binds view and
 * store both ways through flashlight mappers and feeds news to the view's cameraStarter. It also
 * attaches a WindowColorObserver holding the window's current bar colors.
 */
package app.valvono

import androidx.lifecycle.LifecycleRegistry
import app.camera.CameraEffectHandler
import app.camera.CameraReducer
import app.camera.CameraState
import app.camera.CameraStateReducer
import app.camera.IdentityAction
import app.camera2.CameraView
import app.camera2.OptionSet
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import store.FeatureStore as ComposeConfig
import app.valvono.CameraNewsConsumer as EventDispatcher
import bindings.Sources
import app.binder.Binders as ChatHelpers
import app.flashlight.mapper.FlashlightEventMapper
import app.flashlight.mapper.FlashlightViewModelMapper
import app.news.NewsConsumer
import addressinput.FeatureProvider as SavedStateCallback
import ui.host.ChatEventSource
import app.provider.ActivityProvider as ContextUtils

class CameraInteractor(
    val buildParams: BuildParams,
    val ribNewsConsumer: NewsConsumer
) : BaseRib(buildParams = buildParams) {

    val newsListener: EventDispatcher = EventDispatcher(this, 7)

    /**
     * Set in onCreate; onViewCreated and WindowColorObserver on resume both read it and throw if
     * it is still unset.
     */
    lateinit var feature: ComposeConfig

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val cameraView = view as OptionSet
        com.bumptech.glide.c_2.L(cameraView, viewLifecycle)
        with(ChatHelpers.createLifecycleState(viewLifecycle)) {
            connect(Sources.withTransformer(feature to cameraView, FlashlightViewModelMapper()))
            connect(Sources.withTransformer(cameraView to feature, FlashlightEventMapper()))
            bind(feature.news to (cameraView as CameraView).cameraStarter)
        }
        // Colors are captured before the observer repaints the bars, so they can be restored on
        // destroy.
        val window = ContextUtils.findActivity(cameraView)?.window
        // Without a found activity or window, both saved colors fall back to 0.
        val statusBarColor = window?.statusBarColor ?: 0
        val navigationBarColor = window?.navigationBarColor ?: 0
        viewLifecycle.addObserver(WindowColorObserver(window, cameraView, this, statusBarColor, navigationBarColor))
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val childNode = nodeProvider.get() as ChildNode
        // Any payload other than DocumentInfo throws ClassCastException here.
        val documentInfo = buildParams.payload as DocumentInfo
        // A payload of (title, subtitle, true) yields CameraState(true, title, subtitle, false).
        val stateHolder = createStateHolder(childNode, CameraState(documentInfo.isSelfie, documentInfo.title, documentInfo.subtitle, false))
        val initialState = stateHolder.b(CameraState::class, SavedStateCallback(this, 13)) as CameraState

        val feature = ComposeConfig(
            initialState,
            null,
            IdentityAction,
            CameraReducer(),
            CameraStateReducer(),
            newsPublisher = CameraEffectHandler()
        )
        addTo(feature)
        this.feature = feature

        // News reaches newsListener for the whole node lifetime, not only while the view is
        // attached.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(feature.news to newsListener)
    }
}
