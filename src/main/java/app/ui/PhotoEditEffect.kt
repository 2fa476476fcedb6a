package app.ui

/**
 * Effects of the photo edit screen: the edited photo was saved (PhotoSaved) or not (SaveFailed),
 * or the menu or done button was activated; none of them changes the state (NoOpStateReducer).
 */
sealed class PhotoEditEffect

/** The menu was activated; published as MenuItem. */
object MenuActivated : PhotoEditEffect()

/** Editing is done; published as ToolbarItem. */
object DoneActivated : PhotoEditEffect()
