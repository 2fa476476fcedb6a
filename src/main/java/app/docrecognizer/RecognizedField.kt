package app.docrecognizer

/**
 * One text field that the recognizer read from a document photo, such as the number or the
 * holder's name.
 */
class RecognizedField(val value: String)
