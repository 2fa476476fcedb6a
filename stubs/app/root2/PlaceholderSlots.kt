/*
 * Stand-in for the default condition of RIBs' slide transition handler (Slider's `condition`),
 * which the first commit's app.root2.TransitionConfig names PlaceholderSlots.DEFAULT: every element
 * of a routing change slides.
 */
package app.root2

import animtarget.AnimationTarget

object PlaceholderSlots {

    val DEFAULT: (AnimationTarget) -> Boolean = { true }
}
