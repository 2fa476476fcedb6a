/*
 * Result holding the continuation token for the next page and the loaded documents list.
 */
package app.documents.flow

class DocumentsResult(val continuationToken: String , val documentsList:List<Any>): DocumentsResultType()
{
}
