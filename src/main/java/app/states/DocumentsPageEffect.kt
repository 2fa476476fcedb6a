package app.states

/**
 * The reducer appends this page and replaces the stored token.
 */
internal class DocumentsPageEffect(
    val continuationToken: String,
    val documentsList: List<ItemModel>
) : Effect()
