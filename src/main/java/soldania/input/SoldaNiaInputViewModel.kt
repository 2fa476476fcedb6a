/*
 * Holds the texts and loading flag that SoldaNiaInputRib.accept writes into its views.
 */
package soldania.input

data class SoldaNiaInputViewModel(
    val titleText: String,
    val descriptionText: String,
    val nextEventButtonText: String,
    val isLoading: Boolean
)
