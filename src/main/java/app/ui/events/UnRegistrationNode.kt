/*
 * Runs the unregistration screen's MVI feature. onCreate restores a saved ScreenBase state or
 * starts a fresh one, builds the store from a bootstrapper, actor, reducer and news publisher, and
 * binds its news to a listener for the node's lifecycle. bindView then connects view events,
 * mapped by ScreenEventMapper, into the feature for the view's lifecycle. onCreate must run before
 * bindView, because feature is lateinit.
 */
package app.ui.events

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.mvi.reducer.ActionToEffectMapper
import app.mvi.reducer.EffectHandler
import app.mvi.reducer.EmptyUserListProvider
import app.mvi.reducer.ScreenBase
import app.mvi.reducer.StateReducer
import app.uievents.ScreenEventMapper
import app.binder.Binders as ChatHelpers
import com.bumptech.glide.c_2
import bindings.Sources
import store.FeatureStore as BatchUpdate
import app.news.NewsConsumer
import app.chat.util.SavedStates
import ui.host.ChatEventSource

class UnRegistrationNode(
    buildParams: BuildParams,
    ribNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var feature: BatchUpdate

    val ribNewsConsumer = ribNewsConsumer
    private val newsListener = UnRegistrationNewsConsumer(this)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        super.onCreate(nodeLifecycle)
        // Restores the saved screen state, falling back to a fresh one
        val capsule = SavedStates.capsuleOf(nodeHolder.get() as ChildNode, ScreenBase())
        // The lambda reads feature.state, which works only after this assignment has completed.
        feature =
            BatchUpdate(
                initialState = capsule.b(ScreenBase::class) { feature.state },
                bootstrapper = EmptyUserListProvider(),
                actor = ActionToEffectMapper(),
                reducer = StateReducer(),
                newsPublisher = EffectHandler()
            ).also(::addDisposable)
        ChatHelpers.binderFor(nodeLifecycle).bind(feature.news to newsListener)
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        c_2.L(view, viewLifecycle)
        ChatHelpers.binderFor(viewLifecycle).bindConnection(
            Sources.connect(view to feature, ScreenEventMapper())
        )
    }
}
