package app.documents4

import io.reactivex.functions.Consumer
import app.edo.signing.SigningDataHolder

// Case 0 handles the feature's news, case 1 handles the EDO rib actions.
class EdoNewsConsumer(val owner: EdoRib, val caseIndex: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                app.camera.util.Casts.asNothing(t)
                throw NullPointerException()
            }
            else -> {
                // If EdoProps is already on top, the action is forwarded as SignDocumentsAction
                // instead of pushing a second screen.
                val action = t as signing2.EdoRibAction
                val backstack = owner.backstack
                val topElement =
                    (backstack.model.state as u1.BackstackState).elements.lastOrNull() as q1.RoutingElement?
                val topConfiguration = topElement?.routing?.configuration
                if (topConfiguration is EdoProps) {
                    owner.rootDocumentsSigningActionsConsumer.accept(app.edo.signing.SignDocumentsAction(action.id))
                } else {
                    val userProfile = action.userProfile
                    // Actions without a user profile are dropped when no signing screen is open.
                    if (userProfile != null) {
                        val props = EdoProps(
                            SigningDataHolder(
                                userProfile,
                                signing2.DocumentsToSign(action.id)
                            )
                        )
                        backstack.perform(v1.Push(props))
                    }
                }
            }
        }
    }
}
