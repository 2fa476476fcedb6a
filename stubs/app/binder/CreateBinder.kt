// Stand-in for the binder factory that the app's nodes and presenters call (under createBinder, binder and
// lifecycleBinder, on the lifecycle or with it, and as ChatHelpers' createLifecycleState, createBinder,
// binderFor and binder): an MVICore Binder tied to an Android lifecycle.
package app.binder

import androidx.lifecycle.Lifecycle
import com.badoo.mvicore.binder.Binder

/** A binder whose bindings live from [lifecycle]'s ON_CREATE to its ON_DESTROY. */
fun createBinder(lifecycle: Lifecycle): Binder = Binder(lifecycle)

/** The same as [createBinder], called on the lifecycle. */
@JvmName("createBinderOn")
fun Lifecycle.createBinder(): Binder = Binder(this)

/**
 * The shrunk helper object through which the app's builders and nodes make their binders (they call it
 * ChatHelpers); each member is [createBinder].
 */
object Binders {

    /** A binder whose bindings live from [lifecycle]'s ON_CREATE to its ON_DESTROY. */
    @JvmStatic
    fun createLifecycleState(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    /** The same as [createLifecycleState]. */
    @JvmStatic
    fun createBinder(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    /** The same as [createLifecycleState]. */
    @JvmStatic
    fun binderFor(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    /** The same as [createLifecycleState]. */
    @JvmStatic
    fun binder(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    @JvmStatic
    fun create(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    /** The same as [createLifecycleState]; the splash node names it so (imported from app.lifecycle). */
    @JvmStatic
    fun forLifecycle(lifecycle: Lifecycle): Binder = Binder(lifecycle)

    /** The same as [createLifecycleState]; the document signing root names it so. */
    @JvmStatic
    fun createState(lifecycle: Lifecycle): Binder = Binder(lifecycle)
}
