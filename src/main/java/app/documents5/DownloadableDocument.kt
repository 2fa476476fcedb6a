/*
 * Document that can be downloaded, which makes DocumentViewHolder show the download icon.
 */
package app.documents5

class DownloadableDocument(
    override val title: String,
    override val subTitle: String,
    val downloadType: DocType,
) : Document()
