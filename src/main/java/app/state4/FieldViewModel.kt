/*
 * Immutable field state; PromoCodeInputView treats an empty hint or error as absent.
 */
package app.state4

data class FieldViewModel(
    val value: String,
    val hint: String,
    val error: String,
    val isLoading: Boolean
)
