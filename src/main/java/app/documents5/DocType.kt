package app.documents5

/**
 * The certificates the tax service issues for download: the registration certificate and the
 * income certificate. Saved by name (valueOf) in the screens' saved state.
 */
enum class DocType {
    REGISTRATION,
    INCOMES,
}
