package app.markdown

/**
 * The kind of a snackbar shown through [SnackbarHostState]: an error or a piece of information;
 * the chat's snackbar takes its background colour from it.
 */
enum class SnackbarType {
    ERROR,
    INFO
}
