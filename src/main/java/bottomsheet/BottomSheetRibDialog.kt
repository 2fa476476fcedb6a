package bottomsheet

/**
 * A bottom sheet as the screens inside it see it: they can wait for it to be fully shown and
 * move it to another state (a BottomSheetBehavior state, 5 to hide it).
 */
interface BottomSheetRibDialog {

    /** Runs [callback] once the sheet is first fully expanded (at once if it already is). */
    fun setOnAfterFirstShowListener(callback: () -> Unit)

    /** Moves the sheet to [state], one of BottomSheetBehavior's STATE_ values. */
    fun setState(state: Int)
}
