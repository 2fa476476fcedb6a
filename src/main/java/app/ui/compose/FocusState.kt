package app.ui.compose

import bottomsheet.BottomSheetRibDialog

/** The search sheet's view as its node sees it. */
internal interface FocusState {

    /** Shows [viewModel] in place of the state shown. */
    fun accept(viewModel: SearchState)

    /** The bottom sheet the view is shown in; null when it is not in one. */
    fun getParentDialog(): BottomSheetRibDialog?
}
