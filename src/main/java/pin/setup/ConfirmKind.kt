package pin.setup

/**
 * Which entry the PIN setup screen asks for: the new PIN, or its repeat for confirmation.
 */
enum class ConfirmKind {
    NEW_PIN,
    RETRY_PIN
}
