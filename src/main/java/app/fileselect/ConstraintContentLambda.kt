package app.fileselect

/**
 * The base of the PDF viewer feature's news: [FileUriEvent], the file to share, and
 * filenews.FileClosedEvent, the viewer closed.
 */
abstract class ConstraintContentLambda
