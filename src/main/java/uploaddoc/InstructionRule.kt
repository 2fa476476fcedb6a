package uploaddoc

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One rule of the photo instructions: a good example photo, a bad one and the rule's text.
 */
class InstructionRule(
    @DrawableRes val correctImage: Int,
    @DrawableRes val wrongImage: Int,
    @StringRes val text: Int,
)
