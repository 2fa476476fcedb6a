package app.animation2

import animtarget.AnimationTarget

/**
 * Applies a numeric value as horizontal translation (axis 0) or vertical translation (any other axis).
 */
class TranslationSetter(
    val view: AnimationTarget,
    val axis: Int
) : (Any?) -> Unit {
    /**
     * Any Number is accepted and narrowed to Float; a non-number throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        val translation = (value as Number).toFloat()
        when (axis) {
            0 -> view.target.translationX = translation
            else -> view.target.translationY = translation
        }
    }
}
