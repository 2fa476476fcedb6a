/*
 * Dialog button listener that calls the stored handler with a fixed flag, then dismisses the
 * dialog.
 */
package dialogs

import android.content.DialogInterface
import app.event4.DashboardSelectHandler

internal class ActionClickListener(
    actionToSolveProblem: DashboardSelectHandler,
    private val actionParam: Boolean
) : DialogInterface.OnClickListener {
    /**
     * This assignment requires DashboardSelectHandler to be a (Boolean) -> Unit.
     */
    private val actionToSolveProblem: (Boolean) -> Unit = actionToSolveProblem

    override fun onClick(di: DialogInterface, i: Int) {
        actionToSolveProblem(actionParam)
        di.dismiss()
    }
}
