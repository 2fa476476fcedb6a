package app.dialog

/**
 * The buttons of the app's dialogs (ConfirmDialog, modal.ModalDialog): the positive one, which
 * accepts, the negative one, which declines, and the neutral third one.
 */
enum class ButtonType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
