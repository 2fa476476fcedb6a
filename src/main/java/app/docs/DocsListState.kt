package app.docs

import app.documents5.Document

/**
 * No copy is made, so docsList refers to the caller's list and later changes to it show
 * through.
 */
class DocsListState(val title: String, docs: List<Document>) {
    val docsList: List<Document> = docs
}
