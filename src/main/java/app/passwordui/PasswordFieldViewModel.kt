/*
 * Render state for one password field: its text and whether its layout shows.
 */
package app.passwordui

data class PasswordFieldViewModel(
    val value: String,
    val isVisible: Boolean,
)
