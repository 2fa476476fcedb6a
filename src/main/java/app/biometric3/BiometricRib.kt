/*
 * Node logic for the biometric flow. On node creation it restores a BiometricState or seeds one
 * from the Command payload. It then builds a BiometricStore around the service from a
 * lifecycle-scoped component, sends the store's news to a dispatcher and starts the bootstrapper.
 */
package app.biometric3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry

import command.Command
import biometric.auth.BiometricActor
import biometric.auth.BiometricBootstrapper
import biometric.auth.BiometricState
import biometric.auth.BiometricStore
import app.biometric.BiometricComponent
import app.binder.Binders as ChatHelpers
import app.bytes.BytesParcel
import app.bytes.ComponentFactoryProvider
import app.di3.ScopedInstance
import app.news.NewsConsumer
import app.download.BuildParams
import app.biometric3.BiometricNewsHandler as EventDispatcher
import app.model.BaseRib
import app.model.ChildNode
import app.chat.util.SavedStates
import app.tags.Tagged

class BiometricRib(
    val buildParams: BuildParams,
    val biometricComponentFactoryProvider: ComponentFactoryProvider,
    val activity: FragmentActivity,
    val biometricNewsConsumer: NewsConsumer
): BaseRib(buildParams), Tagged {

    internal lateinit var feature: BiometricStore
    val visibilityListener = EventDispatcher(this, 19)

    override fun getTag() = "BIOMETRIC"

    override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        val node = nodeHolder.get() as ChildNode
        val command = buildParams.payload as Command
        // The lambda reads the feature property, not the local declared below, so it works only
        // after the assignment further down; the seed state is built from the command's action and
        // data.
        val dependency = SavedStates.of(node, BiometricState(command.action, BytesParcel(command.data)))
            .b(BiometricState::class) { feature.state } as BiometricState
        // The cast holds because BiometricRibBuilder always passes a ScopedInstance, and the
        // component is acquired for the node lifecycle.
        val service = ((biometricComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as BiometricComponent).service
        val feature = BiometricStore(
            dependency,
            BiometricBootstrapper(service.value),
            BiometricActor(service.value)
        )
        manage(feature)
        this.feature = feature
        ChatHelpers.binder(nodeLifecycle).bind(this.feature.news to visibilityListener)
        // Runs last, once the store is managed, assigned and its news is bound.
        this.feature.bootstrapper.start()
    }
}
