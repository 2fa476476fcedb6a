package errors2

/**
 * An error that carries its own title for the screen that shows it (the server's text for the
 * tax service's errors); null when the screen should use its default title.
 */
interface TitledError {
    val title: String?
}
