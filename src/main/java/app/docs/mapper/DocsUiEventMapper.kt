/*
 * Maps each documents-screen UI event to its flow action: a chosen URL becomes an open-URL action,
 * and a chosen type becomes a type action.
 */
package app.docs.mapper

import docs.flow.DocTypeAction
import docs.flow.DocsAction
import docs.flow.OpenUrlAction
import app.docs.DocTypeSelected
import app.docs.DocUrlSelected
import app.docs.DocsEvent

/**
 * Преобразует событие UI потока документов в действие
 */
internal class DocsUiEventMapper : Function1<DocsEvent, DocsAction> {

    /**
     * The when has no else branch, so any new DocsEvent subtype needs a branch here.
     */
    override fun invoke(event: DocsEvent) = when (event) {
        is DocUrlSelected -> OpenUrlAction(event.docUrl)
        is DocTypeSelected -> DocTypeAction(event.docType)
    }
}
