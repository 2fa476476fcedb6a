/*
 * Maps a fixed index to one dependency or action of the root activity. Indices 0 and 3 to 6 return
 * an activity-held object or a new holder. Indices 1, 2 and every other index call performAction
 * and return its Unit result.
 */
package app.messaging

import app.model.RootActivityHolder
import app.root.SessionState
import ru.mirorio.app.RootActivity

class RootActivityLambda(
    val activity: RootActivity,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.stateStoreOwner
            1 -> { performAction() }
            2 -> { performAction() }
            3 -> activity.bottomSheetDialogLauncher
            4 -> RootActivityHolder(activity)
            5 -> activity.dialogLauncher
            6 -> activity.feature.get() as SessionState
            else -> { performAction() }
        }
    }

    /**
     * Indices 1 and 2 run the root node's children; any other index that reaches here finishes the
     * activity.
     */
    fun performAction() {
        when (index) {
            1 -> activity.rootNode.runChildren()
            2 -> activity.rootNode.runChildren()
            else -> activity.finish()
        }
    }
}
