/*
 * Shows a dialog spec as a bottom sheet stacked inside the presenter's parent view. build must run
 * first: it resolves the launcher, records whether saved state exists and creates the content
 * node. execute adds an optional scrim and the sheet view and registers them in the launcher's
 * bottomSheets map under the spec's contentView. dismiss removes that entry and notifies the
 * launcher after the curtain fade.
 */
package ui.dialog

import android.os.Parcelable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.model.ChildNode
import bottomsheet.BottomSheetDialog
import bottomsheet.BottomSheetDialogLauncher
import bottomsheet.BottomSheetDialogSpec
import bottomsheet.BottomSheetPresenter
import bottomsheet.BottomSheetState
import bottomsheet.BottomSheetView
import bottomsheet.CurtainLayout
import bottomsheet.DialogInfo
import bottomsheet.UnitCallback
import app.model.ChildNode as ComponentNode
import app.rib.nodes.ScreenNode
import rib.build.AttachMode
import rib.build.BuildContext
import app.plugin.Plugin

public class BottomSheetDialogPlugin(dialog: BottomSheetDialogSpec) : Plugin {
    /**
     * Set by dismiss; a later execute then shows the sheet without the expand step.
     */
    @JvmField
    var dismissed: Boolean = false

    /**
     * True when build received a saved instance state, which also suppresses the expand step.
     */
    @JvmField
    var hasParent: Boolean = false

    lateinit var dialogLauncher: BottomSheetDialogLauncher

    @JvmField
    val dialog: BottomSheetDialog = dialog

    public override val type: Int
        get() = 1

    public override val child: ScreenNode?
        get() = null

    public override fun execute() {
        val shouldAnimate = !dismissed && !hasParent
        val launcher = dialogLauncher as BottomSheetPresenter
        var scrimView: CurtainLayout? = null
        val sheet = dialog
        val root = launcher.parentView
        // The scrim fills the parent (-1 is MATCH_PARENT), starts transparent and consumes
        // touches; only a cancelable sheet reacts to its clicks.
        if (sheet.enabled) {
            val scrim = CurtainLayout(launcher.context)
            scrim.isClickable = true
            scrim.isFocusable = true
            scrim.setBackgroundColor(BottomSheetPresenter.backgroundColor)
            scrim.alpha = 0.0f
            if (sheet.state.cancelable) {
                scrim.setOnClickListener {
                    launcher.onCurtainClick(scrim)
                }
            }
            root.addView(scrim, CoordinatorLayout.LayoutParams(-1, -1))
            scrimView = scrim
        }
        // A BottomSheetState saved under the contentView's string form replaces the spec's state.
        val savedBundle = launcher.savedState
        if (savedBundle != null) {
            val stored = savedBundle.getParcelable<Parcelable>(sheet.contentView.toString()) as? BottomSheetState
            if (stored != null) {
                sheet.state = stored
            }
        }
        val view = BottomSheetView(
            launcher.context,
            sheet,
            !shouldAnimate,
            { launcher.parentView.height },
            launcher.onClose
        )
        view.isClickable = true
        view.isFocusable = true
        val behavior = view.behavior
        val bottomSheets = launcher.bottomSheets
        // The last value in bottomSheets is treated as the topmost sheet; it loses isOnTop before
        // the new sheet is registered above it.
        val previousEntry = bottomSheets.values.lastOrNull()
        previousEntry?.bottomSheetView?.isOnTop = false
        bottomSheets[sheet.contentView] = DialogInfo(sheet, view, scrimView)
        view.isOnTop = true
        root.addView(view)
        BottomSheetPresenter.animateAlpha(scrimView, previousEntry?.curtain, UnitCallback.noOp)
        if (shouldAnimate) {
            // Only on a first show, expansion and the dialog callback run 50 ms later, after this
            // call returns.
            view.postDelayed({
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                val callback = sheet.dialogCallback
                if (callback != null) callback.invoke(sheet)
            }, 50L)
        }
    }

    public override fun dismiss() {
        dismissed = true
        val launcher = dialogLauncher as BottomSheetPresenter
        val sheet = dialog
        val bottomSheets = launcher.bottomSheets
        val info = bottomSheets[sheet.contentView]
        var nextCurtain: View? = null
        // Without a registered entry, only the dismissed flag changes.
        if (info != null) {
            val view = info.bottomSheetView
            // content was set in build; it is detached from the host before the view is removed.
            val content = view.dialog.content!! as ScreenNode
            view.host.detachSubtree(content, content)
            launcher.parentView.removeView(view)
            bottomSheets.remove(sheet.contentView)
            // The sheet now last in the map becomes the top one. Its curtain fades in as the
            // removed one fades out, and the launcher is told only when that animation completes.
            val nextInfo = bottomSheets.values.lastOrNull()
            nextInfo?.bottomSheetView?.isOnTop = true
            nextCurtain = nextInfo?.curtain
            BottomSheetPresenter.animateAlpha(nextCurtain, info.curtain) {
                launcher.onSheetRemoved(info)
            }
        }
    }

    public override fun build(args: ArrayList<BuildContext>): List<ComponentNode> {
        // Only the first BuildContext is used; dialogLauncher is lateinit, so execute and dismiss
        // fail if this has not run.
        val ctx = args.first()
        val launcher = ctx.resolver.resolve(BottomSheetDialogLauncher::class) as BottomSheetDialogLauncher
        dialogLauncher = launcher
        hasParent = ctx.savedInstanceState != null
        // The content is created with AttachMode.NOOP and kept on the spec for dismiss; a
        // ChildNode with isRoot set is rejected with IllegalArgumentException.
        val depNode: ComponentNode = this.dialog.factory!!
            .invoke(ctx.copy(attachMode = AttachMode.NOOP)) as ComponentNode
        dialog.content = depNode
        if (depNode is ChildNode && depNode.isRoot) {
            throw IllegalArgumentException("Node " + depNode + " has no view (viewFactory is null)")
        }
        return listOf(depNode)
    }
}
