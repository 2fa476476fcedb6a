/*
 * Carries a document page's data to NewsPublisher, which copies it into DocumentDetails news.
 */
package app.documents6

import app.citizenship.Citizenship

internal class DocumentPageEffect(
    val type: String,
    val citizenship: Citizenship,
    val required: Boolean,
    val docTitle: String,
    val docSubtitle: String
) : Effect()
