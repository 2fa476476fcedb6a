// Stand-in for the saved-state helper that the app's nodes and interactors call (createStateHolder, under
// several packages): a feature's state kept across the process being recreated, through the node's saved state.
package app.chat.util

import app.rib.nodes.ScreenNode
import k1.RibAware
import kotlin.reflect.KClass

/**
 * The saved state of one feature of [node]. [b] gives the state to start the feature from: the one
 * the node saved last time if there is one, or [initialState]; and from then on the node saves what
 * the provider returns whenever it saves its own state.
 */
class StateHolder(private val node: ScreenNode, private val initialState: Any) {

    /**
     * The state of type [type] to start from: the one saved under that type's name, or the initial
     * state. [provider] gives the current state each time the node saves its state.
     */
    fun b(type: KClass<*>, provider: () -> Any?): Any {
        val key = keyOf(type)
        node.saveStateWith(key, provider)
        val saved = node.buildParams.savedInstanceState?.get(key)
        return if (saved != null && type.isInstance(saved)) saved else initialState
    }

    /** The same as [b]. */
    fun restore(type: KClass<*>, provider: () -> Any?): Any = b(type, provider)

    /** The same as [b]. */
    fun get(type: KClass<*>, provider: () -> Any?): Any = b(type, provider)

    private fun keyOf(type: KClass<*>) = "StateHolder." + (type.qualifiedName ?: type.java.name)
}

/** The saved state of [node]'s feature, starting from [initialState] on a first build. */
fun createStateHolder(node: ScreenNode, initialState: Any): StateHolder = StateHolder(node, initialState)

/** The same as [createStateHolder], called on the node. */
@JvmName("createStateHolderOn")
fun ScreenNode.createStateHolder(initialState: Any): StateHolder = StateHolder(this, initialState)

/**
 * The same helper as the callers that name it app.chat.util.SavedStates (also imported from
 * app.state, app.savedstate, savedstate, state and retained) call it: each member gives the
 * [StateHolder] of [node]'s feature, starting from [initialState] on a first build.
 */
object SavedStates {

    fun of(node: ScreenNode, initialState: Any): StateHolder = StateHolder(node, initialState)

    /** The same as [of]. */
    fun restore(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun restorer(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun restoreState(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun storeFor(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun capsuleOf(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun savedStateOf(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]. */
    fun stateStore(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]; the splash node names it so (imported as app.state.StateRetainers). */
    fun retain(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]; the profile menu names it so (imported as state.StateRestoration). */
    fun retained(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)

    /** The same as [of]; the photo confirmation names it so (imported as storeproviders.StoreProviders). */
    fun create(node: ScreenNode, initialState: Any): StateHolder = of(node, initialState)
}

/**
 * The saved state of the feature of the node [this] refers to, typed as its [initialState]: [b]
 * gives the state to start from (see [StateHolder.b]).
 */
fun <S : Any> RibAware.getStateHolder(initialState: S): TypedStateHolder<S> =
    TypedStateHolder(StateHolder(get(), initialState))

/** A [StateHolder] whose state is of type [S]. */
class TypedStateHolder<S : Any>(private val holder: StateHolder) {

    /** The same as [StateHolder.b], typed. */
    @Suppress("UNCHECKED_CAST")
    fun b(type: KClass<*>, provider: () -> Any?): S = holder.b(type, provider) as S
}
