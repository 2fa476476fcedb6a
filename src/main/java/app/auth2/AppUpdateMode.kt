package app.auth2

/**
 * How strongly the server asks for a newer app: an update that must be installed, or one that is
 * only offered.
 */
enum class AppUpdateMode {
    REQUIRED,
    RECOMMENDED,
}
