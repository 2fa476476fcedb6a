// Stand-in for the facade of MVICore's `using` (the binder's connection builder) as the app's callers
// name it (Sources, Connections): each of these builds the same com.badoo.mvicore.binder.Connection, under the names the
// callers use. The shrinker also put the back stack's "back" step here (popBackstack).
package bindings

import com.badoo.mvicore.binder.Connection
import com.badoo.mvicore.binder.using as usingTransformer

object Sources {

    /** Goes back one screen on [backstack]: see [app.backstack.Backstack.pop]. */
    @JvmStatic
    fun popBackstack(backstack: app.backstack.Backstack): Boolean = backstack.pop()

    /** The same as [popBackstack]; the dashboard root names it so. */
    @JvmStatic
    fun release(backstack: app.backstack.Backstack): Boolean = backstack.pop()

    /** The same as [popBackstack]; the document signing root names it so. */
    @JvmStatic
    fun clearAll(backstack: app.backstack.Backstack): Boolean = backstack.pop()

    /**
     * Binds the source of [pair] to its consumer through [transformer]; a null result is dropped. The pair is
     * untyped (a view is held as a ui.host.ChatEventSource): see com.badoo.mvicore.binder.using.
     */
    @JvmStatic
    fun <Out, In> using(pair: Pair<*, *>, transformer: (Out) -> In?): Connection<Out, In> =
        pair usingTransformer transformer

    /** The same as [using]. */
    @JvmStatic
    fun <Out, In> connect(pair: Pair<*, *>, transformer: (Out) -> In?): Connection<Out, In> =
        using(pair, transformer)

    /** The same as [using]. */
    @JvmStatic
    fun <Out, In> withTransformer(pair: Pair<*, *>, transformer: (Out) -> In?): Connection<Out, In> =
        using(pair, transformer)

    /** The same as [using]. */
    @JvmStatic
    fun <Out, In> combine(pair: Pair<*, *>, transformer: (Out) -> In?): Connection<Out, In> =
        using(pair, transformer)

    /** The same as [using]. */
    @JvmStatic
    fun <Out, In> connection(pair: Pair<*, *>, transformer: (Out) -> In?): Connection<Out, In> =
        using(pair, transformer)
}
