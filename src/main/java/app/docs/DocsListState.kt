package app.docs

import app.documents5.DocType

/**
 * No copy is made, so docsList refers to the caller's ArrayList and later changes to it show
 * through. Entries may be null.
 */
class DocsListState(val title: String, docsListList: ArrayList<DocType?>) {
    val docsList: List<DocType?> = docsListList
}
