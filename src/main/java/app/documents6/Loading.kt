/*
 * Loading state tagged with the document type it refers to.
 */
package app.documents6

class Loading(val type: String): State()
