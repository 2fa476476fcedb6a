/*
 * Stand-in for RIBs' slide gravity (Gravity), which the first commit's slide transition names
 * animdirection.AnimationDirection: the side a view slides toward; the first two move it
 * horizontally, the last two vertically.
 */
package animdirection

enum class AnimationDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}
