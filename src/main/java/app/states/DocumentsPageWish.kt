package app.states

/**
 * One loaded page and the token used to request the next page.
 */
internal class DocumentsPageWish(
    val continuationToken: String,
    val documentsList: List<ItemModel>
) : Wish()
