package photo.preview

/**
 * What the person taps on the photo preview: close it, go back to the photo guidelines (retake), or
 * continue with the photo.
 */
sealed class PhotoPreviewEvent {
    /** The close button. */
    object Close : PhotoPreviewEvent()

    /** Back to the guidelines, to take the photo again. */
    object BackToGuidelines : PhotoPreviewEvent()

    /** Continue with this photo. */
    object ContinuePhoto : PhotoPreviewEvent()
}
