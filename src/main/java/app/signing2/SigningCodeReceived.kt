/*
 * Effect carrying a received signing code; it leaves State unchanged.
 */
package app.signing2

import app.signing3.DocumentSigningCodeModel

internal class SigningCodeReceived(val documentSigningCodeModel: DocumentSigningCodeModel): Effect() {
}
