package app.ui

/**
 * Wishes of the photo edit screen: save the edited photo (SaveEditedPhoto), or the menu or done
 * button was pressed; PhotoSaver turns each into its effect.
 */
internal sealed class UserWish

/** The menu button was pressed; becomes MenuActivated. */
internal object MenuSelected : UserWish()

/** The done button was pressed; becomes DoneActivated. */
internal object DoneSelected : UserWish()
