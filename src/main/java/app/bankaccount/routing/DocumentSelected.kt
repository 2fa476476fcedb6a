/*
 * Profile event with a document id, turned by ProfileEventConsumer into signing navigation.
 */
package app.bankaccount.routing

class DocumentSelected(
    val documentId: String
) : ProfileEvent()
