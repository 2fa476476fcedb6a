package app.documents5

/**
 * The certificates the tax service issues for download: the registration certificate and the
 * income certificate. Saved by name (valueOf) in the screens' saved state; [path] is the
 * certificate's part of its address at the service (`.../self-employed/references/<path>`).
 */
enum class DocType(val path: String) {
    REGISTRATION("registration"),
    INCOMES("incomes"),
}
