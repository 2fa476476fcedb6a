package app.blockscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import blockscreen.ActionType

/**
 * What one block screen shows: its title and description, and optionally a button (text and
 * action) and an image. A screen without a button text or action shows no button; one without an
 * image hides the image.
 */
data class BlockScreenPayload(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val buttonText: Int?,
    val buttonAction: ActionType?,
    @DrawableRes val image: Int?,
)
