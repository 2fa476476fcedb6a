package app.photoupload

/** The user wants another photo: the file selector opens again. */
object OpenFileSelector : PhotoUploadEvent()
