/*
 * Groups companies, documents and a continuation token, all defaulting to empty.
 */
package app.signing3

data class DocumentsDataModel(val needCompanies: Boolean = false, val companiesList: List<CompanyModel> = listOf(), val documentsList: List<DocumentModel> = listOf(), val continuationToken: String = "")
