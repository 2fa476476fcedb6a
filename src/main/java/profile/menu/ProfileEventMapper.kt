/*
 * Turns each profile-list message into a fixed ProfileAction object, so the same message type
 * always yields the same shared action. The when has no else branch, so it compiles only while
 * every subtype of MessageType has a branch here, and adding a subtype requires a new mapping.
 */
package profile.menu

import profile2.ExitAction as BasicTextFieldUpdater
import profile2.RestoreAction as ConstraintsDimensionsContinuation
import profile2.RefreshAction as MarkdownTextKt
import profile2.ProfileAction
import profile2.LogoutAction as SheetAction
import profile2.OrderAction as TextFieldSyncEffect
import profilelist.ConstraintContentLambda
import profilelist.ContentProvider
import profilelist.MessageType
import profilelist.PdfPayload
import profilelist.ProfileEventOpen
import profilelist.ViewEvent

class ProfileEventMapper : (MessageType) -> ProfileAction {
    override fun invoke(event: MessageType): ProfileAction = when (event) {
        is PdfPayload -> BasicTextFieldUpdater
        is ProfileEventOpen -> MarkdownTextKt
        is ConstraintContentLambda -> ConstraintsDimensionsContinuation
        is ViewEvent -> TextFieldSyncEffect
        is ContentProvider -> SheetAction
    }
}
