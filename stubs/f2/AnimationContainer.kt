/*
 * Stand-in for RIBs' animation container of a transition (AnimationContainer.RootView), which the
 * first commit names f2.AnimationContainer: a slide measures its distance to the edges of the
 * view's parent.
 */
package f2

object AnimationContainer
