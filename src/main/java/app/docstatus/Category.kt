package app.docstatus

/**
 * Where one onboarding document stands, by the status [code] the document list gives for it.
 */
enum class Category(val code: String) {
    /** Not uploaded yet: the user has to take its photo. */
    WAIT_FOR_LOAD("WaitForLoad"),

    /** Uploaded and waiting for the service to check it. */
    WAIT_FOR_PROCESS("WaitForProcess"),

    /** Checked by the service. */
    PROCESSED("Processed"),

    /** A status this app does not know. */
    NONE(""),
}
