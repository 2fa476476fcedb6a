package app.documents6

/**
 * The continue button: all the documents are in.
 */
object SubmitDocs : Header()
