/*
 * Carries a loaded page; the reducer appends its items and stores its token.
 */
package app.states

import app.signing3.DocumentModel as ItemModel

internal class DocumentsPageEffect(
    val continuationToken: String,
    val documentsList: List<ItemModel>
) : Effect()
