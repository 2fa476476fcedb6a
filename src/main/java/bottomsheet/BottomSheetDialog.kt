package bottomsheet

import bottomsheet.SheetHeight as ChatUtils
import app.model.ChildNode as ComponentNode
import node.LifecycleHolder
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

abstract class BottomSheetDialog(factory: Function1<BottomSheetDialog, Any?>) {
    /** Builds the sheet's content node (the routers' factory functions hand it back untyped). */
    var factory: Function1<BuildContext, Any?>? = null
    var state: BottomSheetState = BottomSheetState(3, -1, true, true, false)
    var content: ComponentNode? = null
    val sizing: ChatUtils = RelativeHeight()
    val enabled: Boolean = true
    var dialogCallback: ((BottomSheetDialog) -> Unit)? = null

    init {
        // Runs during construction, before any subclass initializers, so the factory may replace
        // state and content.
        factory.invoke(this)
    }

    /** The key of the sheet's content node: [getContentView] as a property. */
    val contentView: LifecycleHolder
        @JvmName("contentView") get() = getContentView()

    /** [getContentView] under the name the activity keys the sheet's saved state by. */
    fun key(): LifecycleHolder = getContentView()

    fun getContentView(): LifecycleHolder {
        // content must already be a ScreenNode, or this throws.
        return (content!! as ScreenNode).lifecycleHolder
    }

    /**
     * A non-positive offset is added to baseHeight: 1000 + (-48) = 952. WrapContent yields -2,
     * meaning wrap content.
     */
    fun resolveHeight(baseHeight: Int): Int {
        val sizing = this.sizing
        return when (sizing) {
            is RelativeHeight -> {
                var height = sizing.offset
                if (height <= 0) {
                    height += baseHeight
                }
                height
            }
            WrapContent -> -2
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
