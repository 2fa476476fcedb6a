package app.documents6

/**
 * A document's row tapped again after a failed upload: uploads its kept photo again.
 */
class SelectTypeWish(val docType: String) : Header()
