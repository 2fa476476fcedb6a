package app.signing2

/**
 * What the signing confirmation screen asks of its feature (its wishes, which are also its
 * actions): load the document's card, download the document's file, or confirm the signing, which
 * asks the service for the SMS code (releasing the simple signature first for a PEP release).
 */
internal sealed class DocumentSigningEvent {

    /** Load the card of the document being signed. */
    object Load : DocumentSigningEvent()

    /** Download the document's file to look at it. */
    object Download : DocumentSigningEvent()

    /** Go on to sign: the service sends the SMS code that confirms the signing. */
    object Confirm : DocumentSigningEvent()
}
