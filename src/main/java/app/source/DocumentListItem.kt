package app.source

/**
 * A row of the document archive's list: a document (DocumentItem) or a placeholder row. The
 * adapter picks the row's layout by [viewType], and DocumentDiffCallback compares rows by it.
 */
abstract class DocumentListItem {
    /**
     * 0 for a document row; placeholder rows use their own types.
     */
    abstract val viewType: Int
}
