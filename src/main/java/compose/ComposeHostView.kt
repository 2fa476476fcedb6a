/*
 * Base for views whose whole UI is one ComposeView bound to a lifecycle: the composition is
 * disposed when that lifecycle is destroyed, and the content comes from composable() once
 * ON_CREATE arrives. Subclasses only supply content; child node subtrees are not supported.
 */
package compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.rib.nodes.ScreenNode as Node
import ui.host.LifecycleComposeHost as BaseRibView

/**
 * Private, so the ComposeView handed to the base class is the same one configured in init.
 */
abstract class ComposeHostView private constructor(
    final override val context: Context,
    lifecycle: Lifecycle,
    composeView: ComposeView,
) : BaseRibView(composeView, lifecycle) {

    abstract val content: @Composable () -> Unit

    constructor(context: Context, lifecycle: Lifecycle) : this(context, lifecycle, ComposeView(context))

    init {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    composeView.setContent(composable())
                }
            },
        )
        LinkedHashMap<Any?, Any?>()
    }

    /**
     * Both subtree methods always throw IllegalStateException, so attaching or detaching a child
     * node here fails.
     */
    final override fun attachSubtree(
        child: Node,
        subtreeOf: Node,
    ) {
        throw IllegalStateException("DefaultImplementation must not be invoked")
    }

    final override fun detachSubtree(
        child: Node,
        subtreeOf: Node,
    ) {
        throw IllegalStateException("DefaultImplementation must not be invoked")
    }

    /**
     * Override to wrap or replace content; it is read when the ON_CREATE event reaches the
     * observer.
     */
    open fun composable(): @Composable () -> Unit = content
}
