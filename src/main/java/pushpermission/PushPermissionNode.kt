/*
 * Runs the push-permission screen as a node. initFeature builds a feature store whose actor
 * requests permissions through the component acquired from the factory provider, and forwards the
 * store's news to the consumer supplied by the caller. bindView then links view events to the
 * feature and feature state to the view for the view's lifecycle. bindView reads the lateinit
 * feature, so initFeature has to run first or Kotlin throws an uninitialized-property error.
 */
package pushpermission

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.binder.Binders as ChatHelpers
import app.download.BuildParams
import app.model.BaseRib
import pushpermission.PushPermissionNewsConsumer as EventDispatcher
import com.badoo.mvicore.binder.using
import com.bumptech.glide.c_2
import app.di.ServiceLocator as PushPermissionComponent
import pushpermission2.PushPermissionActor
import pushpermission2.PushPermissionEffectHandler
import store.FeatureStore as PushPermissionFeature
import pushpermission.feature.PushPermissionNews
import pushpermission.feature.PushPermissionState
import pushpermission2.PushPermissionStateReducer
import pushpermission.mapper.FeatureToViewMapper
import pushpermission.mapper.ViewToFeatureMapper
import ui.host.ChatEventSource as PushPermissionView
import app.chat.util.getStateHolder
import permissions.AllPermissionsRequester

internal class PushPermissionNode(
    buildParams: BuildParams,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val pushPermissionNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Wraps this node together with the unbound onNews reference, and is the sink that feature
     * news are bound to in initFeature.
     */
    private val newsListener = EventDispatcher(this, PushPermissionNode::onNews)

    private lateinit var feature: PushPermissionFeature

    override fun bindView(view: PushPermissionView, viewLifecycle: LifecycleRegistry) {
        c_2.L(view, viewLifecycle)

        val lifecycleBinder = ChatHelpers.createLifecycleState(viewLifecycle)
        lifecycleBinder.bind((view to feature) using ViewToFeatureMapper())
        lifecycleBinder.bind((feature to view) using FeatureToViewMapper(view.context))
    }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        // The lambda passed here reads feature, which is only assigned further down, so it must
        // not be invoked before that assignment.
        val initialState = node.getStateHolder(PushPermissionState())
            .b(PushPermissionState::class) { feature.state }

        val pushPermissionComponent: PushPermissionComponent =
            onboardingComponentFactoryProvider.acquire(nodeLifecycle)

        feature = PushPermissionFeature(
            initialState = initialState,
            actor = PushPermissionActor(
                permissionRequester = AllPermissionsRequester(pushPermissionComponent.dependency.component.permissionRequester),
            ),
            reducer = PushPermissionStateReducer(),
            newsPublisher = PushPermissionEffectHandler(),
        )
        registerFeature(feature)
        // News is bound under the node lifecycle rather than under the view lifecycle used in
        // bindView.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(feature.news to newsListener)
    }

    private fun onNews(news: PushPermissionNews) {
        pushPermissionNewsConsumer.accept(news)
    }
}
