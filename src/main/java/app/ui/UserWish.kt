package app.ui

/**
 * Wishes of the photo edit screen: save the edited photo (SaveEditedPhoto), or the menu or done
 * button was pressed; PhotoSaver turns each into its effect.
 */
sealed class UserWish

/** The menu button was pressed; becomes MenuActivated. */
object MenuSelected : UserWish()

/** The done button was pressed; becomes DoneActivated. */
object DoneSelected : UserWish()
