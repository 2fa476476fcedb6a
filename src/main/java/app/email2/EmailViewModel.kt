/*
 * Render state that EmailRib.accept applies to the field, error, button and loader.
 */
package app.email2

data class ViewModel(
  val email: String,
  val error: String,
  val enterButtonIsEnabled: Boolean,
  val loaderVisibility: Boolean
)
