package zalrorel

import app.signing3.DocumentModel
import app.signing3.DocumentsStateModel
import io.reactivex.Observable

/**
 * Adds one loaded page of documents to [state] and asks for the next page with the same filters
 * (all but the company), until the service marks the last page with [LAST_PAGE]. Takes the page as
 * the documents mapper gives it: the next page's continuation token and the page's documents.
 */
class NextDocumentsPage(
    private val state: DocumentsStateModel,
    private val repository: DocumentsRepository,
    private val selectedType: String,
    private val selectedDefaultPeriod: String,
    private val dateFrom: String,
    private val dateTo: String
) : (Pair<String?, List<DocumentModel>>) -> Observable<DocumentsStateModel> {

    override fun invoke(page: Pair<String?, List<DocumentModel>>): Observable<DocumentsStateModel> {
        val (token, documents) = page
        val newState = state.copy(documents = state.documents + documents, continuationToken = token.orEmpty())
        return if (token == null || token == LAST_PAGE) Observable.just(newState)
        else repository.loadDocuments(
            newState,
            token,
            selectedType,
            selectedDefaultPeriod = selectedDefaultPeriod,
            dateFrom = dateFrom,
            dateTo = dateTo
        )
    }

    companion object {
        /** The continuation token of the last page. */
        const val LAST_PAGE = "EOF"
    }
}
