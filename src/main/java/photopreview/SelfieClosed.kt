package photopreview

/** The photo preview was closed without a photo: the flow goes back to where it was. */
object SelfieClosed : FileSelectorSelfieEvent()
