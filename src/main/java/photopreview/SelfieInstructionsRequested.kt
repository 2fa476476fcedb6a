package photopreview

/** The photo preview asked for the photo's rules again (the instructions), to take another one. */
object SelfieInstructionsRequested : FileSelectorSelfieEvent()
