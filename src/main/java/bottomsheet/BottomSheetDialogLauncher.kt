package bottomsheet

import ui.resolver.Resolver

/**
 * Shows bottom sheets over the activity's screens. The activity hands it to the node tree through
 * the root's build context, where BottomSheetDialogPlugin looks it up.
 */
interface BottomSheetDialogLauncher : Resolver
