/*
 * News action for a blocked or timed-out signing code, carrying its expiry offset.
 */
package app.signing2

import app.signing3.DocumentInfoModel

internal class SigningBlockedAction(
    val documentInfo: DocumentInfoModel,
    val cause: Throwable,
    val timeout: Long,
) : Action() {
}
