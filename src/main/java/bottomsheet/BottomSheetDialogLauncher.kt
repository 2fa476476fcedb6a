package bottomsheet

import node.LifecycleHolder
import ui.resolver.Resolver

/**
 * Shows bottom sheets over the activity's screens. The activity hands it to the node tree through
 * the root's build context, where BottomSheetDialogPlugin looks it up.
 */
interface BottomSheetDialogLauncher : Resolver {

    /** The sheets shown now, by their content's key, oldest first: the activity saves their states. */
    val dialogs: MutableMap<LifecycleHolder, DialogInfo>
}
