package app.cyradex

/**
 * What the document photo flow is asked to do (its wish and action): start ([InitialLoad]), take
 * a document type ([DocumentTypeSelected]), take the chosen photo source ([PhotoSourceSelected]),
 * a photo to preview ([PhotoPreview]) or a picked photo ([PhotoPicked]).
 */
sealed class PhotoAction
