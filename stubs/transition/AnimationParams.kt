/*
 * Stand-in for RIBs' reverse holder of a transition (ReverseHolder), which the first commit's slide
 * transition names transition.AnimationParams: whether the transition's animator runs backward.
 */
package transition

class AnimationParams(var reversed: Boolean)
