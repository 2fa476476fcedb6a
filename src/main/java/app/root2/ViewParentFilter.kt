package app.root2

import animtarget.AnimationTarget as ViewNode

/**
 * A caseIndex other than 0 accepts every node. HAS_PARENT is the shared case 0 instance.
 */
class ViewParentFilter(val caseIndex: Int) : (ViewNode) -> Boolean {
    override fun invoke(input: ViewNode): Boolean {
        return when (caseIndex) {
            // Only views that are still attached to a parent pass
            0 -> input.view.parent != null
            else -> true
        }
    }

    companion object {

        @JvmField
        val HAS_PARENT = ViewParentFilter(0)
    }
}
