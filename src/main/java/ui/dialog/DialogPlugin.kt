/*
 * Shows a DialogBuilder as a full-size overlay in the DialogHost's parent view. build must run
 * first to resolve the host and create the content node. execute adds the container view, animates
 * it in on a first show and records it in attachedViews under the builder. dismiss removes that
 * view and its entry.
 */
package ui.dialog

import android.view.View
import android.view.ViewGroup
import app.model.ChildNode
import app.dialog.BaseDialog
import app.model.ChildNode as ComponentNode
import app.rib.nodes.ScreenNode
import dialog.host.DialogBuilder
import dialog.host.BlancDialogView as DialogContainerView
import dialog.host.DialogHost as DialogLauncherImpl
import rib.build.AttachMode
import rib.build.BuildContext
import app.plugin.Plugin
import ru.selnotix.sol.R
import app.dialog.DialogAnimators as MediaHelper

public class DialogPlugin(@JvmField val dialog: DialogBuilder) : Plugin {
    @JvmField
    var dismissed: Boolean = false

    @JvmField
    var hasParent: Boolean = false

    lateinit var dialogLauncher: DialogLauncherImpl

    public override val type: Int
        get() = 1

    public override val child: ScreenNode?
        get() = null

    public override fun execute() {
        val launcher = dialogLauncher
        // No animation after dismiss, or when build saw a saved instance state.
        val shouldAnimate = !dismissed && !hasParent
        val plugin = dialog
        val attachedViews = launcher.attachedViews
        val rootView: View = DialogContainerView(launcher.context, plugin, launcher.onClose)
        val layoutParams = ViewGroup.LayoutParams(-1, -1)
        val parentView = launcher.parentView
        parentView.addView(rootView, layoutParams)
        val animate = BaseDialog.defaultFlag
        // The container must hold views with ids root and dialog_content, which the show animator
        // drives; the animator is created even when it is not started.
        val backdrop: View = rootView.findViewById<View>(R.id.root)
        val content: View = rootView.findViewById<View>(R.id.dialog_content)
        val showAnimator = MediaHelper.createShowAnimator(backdrop, content)
        if (shouldAnimate) {
            showAnimator.start()
        }
        attachedViews[plugin] = rootView
    }

    public override fun dismiss() {
        dismissed = true
        val launcher = dialogLauncher
        val plugin = dialog
        val uiAttachedViews = launcher.attachedViews
        val existingView = uiAttachedViews[plugin]
        // When no view was recorded, removal is skipped, but the flag is still set and the map
        // entry still cleared.
        if (existingView != null) {
            val parentView = launcher.parentView
            parentView.removeView(existingView)
        }
        uiAttachedViews.remove(plugin)
    }

    public override fun build(args: ArrayList<BuildContext>): List<ComponentNode> {
        val ctx = args.first()
        hasParent = ctx.savedInstanceState != null
        val launcher = ctx.resolver.resolve(DialogLauncherImpl::class) as DialogLauncherImpl
        dialogLauncher = launcher
        // The content comes from the builder's listener with AttachMode.NOOP and is stored on the
        // builder; a ChildNode with isRoot set causes an IllegalArgumentException.
        val depNode: ComponentNode = this.dialog.listener!!
            .invoke(ctx.copy(attachMode = AttachMode.NOOP)) as ComponentNode
        dialog.content = depNode
        if (depNode is ChildNode && depNode.isRoot) {
            throw IllegalArgumentException("Node " + depNode + " has no view (viewFactory is null)")
        }
        return listOf(depNode)
    }
}
