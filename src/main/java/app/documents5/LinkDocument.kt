/*
 * Document pointing to a url, shown without a download icon.
 */
package app.documents5

class LinkDocument(
    override val title: String,
    override val subTitle: String,
    val url: String
) : Document()
