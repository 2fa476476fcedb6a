package app.documents5

/**
 * A row of the documents list: a link to open ([LinkDocument]) or a certificate to download
 * ([DownloadableDocument]), under its [title] and [subTitle].
 */
abstract class Document {
    abstract val title: String
    abstract val subTitle: String
}
