package app.documents6

/**
 * The passport-instead-of-ID switch: saves it and loads the documents again.
 */
class UsePassportChanged(val usePassportInsteadOfId: Boolean) : Header()
