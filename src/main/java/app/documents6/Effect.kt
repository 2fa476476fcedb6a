package app.documents6

/**
 * What [UploadPhotoOfDocsActor] made of a [Header]: the reducer keeps it in the step's state and
 * [NewsPublisher] turns it into the step's [State] news.
 */
sealed class Effect
