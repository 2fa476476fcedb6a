package app.documents6

/**
 * The delete button of a document's row: asks to confirm the deletion ([SetDocTypeEffect]).
 */
class ReplaceTypeWish(val docType: String) : Header()
