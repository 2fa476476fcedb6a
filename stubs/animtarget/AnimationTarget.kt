/*
 * Stand-in for RIBs' transition element (TransitionElement), which the first commit's slide
 * transition names animtarget.AnimationTarget: the element of a routing change whose view a
 * transition moves. The first commit's app.root2.ViewParentFilter names it viewtree.ViewNode and its
 * view `view`.
 */
package animtarget

import android.view.View

interface AnimationTarget {

    /** The element's view, which the transition moves. */
    val target: View

    /** [target], under the name ViewParentFilter reads it by. */
    val view: View get() = target
}
