/*
 * Delivers a loaded page, which the actor forwards unchanged as DocumentsPageEffect.
 */
package app.states

import app.signing3.DocumentModel as ItemModel

internal class DocumentsPageWish(
    val continuationToken: String,
    val documentsList: List<ItemModel>
) : Wish()
