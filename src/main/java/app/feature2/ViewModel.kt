/*
 * Render state: whether the enter button is enabled, whether loading is visible, and the password
 * error text.
 */
package app.feature2

data class ViewModel(
    val enterButtonIsEnabled: Boolean,
    val isLoading: Boolean,
    val passwordError: String,
)
