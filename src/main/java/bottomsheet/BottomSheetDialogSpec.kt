package bottomsheet

/**
 * The bottom sheet a router shows for a routing: [factory] sets it up (its content's factory,
 * its state, its first-show callback) when it is made.
 */
class BottomSheetDialogSpec(factory: Function1<BottomSheetDialog, Any?>) : BottomSheetDialog(factory)
