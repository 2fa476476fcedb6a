package app.documents4

import io.reactivex.functions.Consumer
import app.documents4.DocumentsSigning as EdoProps
import signing2.Signing as SigningDataHolder
import signing2.DocumentProfile as EdoRibAction
import signing2.ActsSigning as DocumentsToSign
import app.backstack.Push
import app.backstack.perform

// Case 0 handles the feature's news, case 1 handles the EDO rib actions.
class EdoNewsConsumer(val owner: EdoRib, val caseIndex: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                app.camera.util.Casts.asNothing(t)
                throw NullPointerException()
            }
            else -> {
                // If EdoProps is already on top, the action is forwarded to the signing root
                // instead of pushing a second screen.
                val action = t as EdoRibAction
                val backstack = owner.backstack
                val topElement = backstack.elements.lastOrNull()
                val topConfiguration = topElement?.configuration
                if (topConfiguration is EdoProps) {
                    owner.rootDocumentsSigningActionsConsumer.accept(action)
                } else {
                    val userProfile = action.profile
                    // Actions without a user profile are dropped when no signing screen is open.
                    if (userProfile != null) {
                        val props = EdoProps(
                            SigningDataHolder(
                                userProfile,
                                DocumentsToSign(action.documentId)
                            )
                        )
                        backstack.perform(Push(props))
                    }
                }
            }
        }
    }
}
