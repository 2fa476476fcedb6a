package app.documents6

/**
 * Loads the list of documents to photograph: saves the citizenship details with the service, then
 * asks it for the documents. Sent at the step's start and after some photo changes.
 */
object Load : Header()
