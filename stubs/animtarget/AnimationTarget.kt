/*
 * Stand-in for RIBs' transition element (TransitionElement), which the first commit's slide
 * transition names animtarget.AnimationTarget: the element of a routing change whose view a
 * transition moves.
 */
package animtarget

import android.view.View

interface AnimationTarget {

    /** The element's view, which the transition moves. */
    val target: View
}
