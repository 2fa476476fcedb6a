package app.documents6

/**
 * What the document photo upload step is asked to do (its wish and action): pick a document type
 * ([SimpleHeader]), open the photo screen for one ([DocumentHeader]), upload a photo
 * ([PhotoHeader]), and load the list of documents.
 */
sealed class Header
