package photo.preview

/**
 * What the person does on the photo preview screen, such as saving the edited photo
 * ([SaveEditedPhoto]).
 */
sealed class PhotoPreviewAction
