/*
 * Action carrying a selected document id; DashboardActor reloads documents with it.
 */
package app.registration2

class DocumentSelectAction(val documentId: String) : RegistrationAction()
