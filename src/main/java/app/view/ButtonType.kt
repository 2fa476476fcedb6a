package app.view

/**
 * The waiting screen's button: CHAT opens the support chat (and is reported as a waiting-screen
 * event); NONE means the screen shows no button.
 */
enum class ButtonType {
    CHAT,
    NONE
}
