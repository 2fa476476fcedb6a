/*
 * Turns news from the password change's three child ribs into backstack changes or a final result.
 * Each consumer instance casts incoming news to the type expected for its kind. Kind 0 handles
 * PasswordChangeEvent from the current-password check, and kind 1 handles AuthBase results from
 * the codeword check. Every other kind handles the new-password result. Most branches pass
 * feature.backstack and a new route configuration to com.bumptech.glide.b.L, and one branch calls
 * setConfiguration directly. The last step either forwards success to the outer
 * changingPasswordNewsConsumer or reports failure against the screen node.
 */
package passwordchanging

import app.auth.model.FailedResult
import passwordoutput.PasswordCancelledOutput as PasswordAuthInProgress
import app.auth.model.PasswordResult as PasswordAuthResult
import passwordoutput.PasswordSavedOutput as PasswordAuthSuccess
import errors.NodeErrors as ChatHelpers
import app.news.NewsConsumer
import app.model2.ActionState
import app.model2.CodewordAuth as BlancBasicTextFieldUpdater
import app.model2.AuthBase as ConstraintsDimensionsContinuation
import app.model2.ItemState
import app.model2.ProfileSimplePayload
import app.model2.TokenAuth as SheetAction
import app.model2.PinAuth as TextFieldSyncEffect
import app.password.PasswordChangeEvent
import app.password.PasswordChangeEventDone
import app.password.PasswordChangeEventWithPassword

// kind selects which child rib's news stream this consumer handles
internal class FeatureNewsConsumer(
    val feature: PasswordChangingInteractor,
    private val kind: Int
) : NewsConsumer {

    /**
     * Each branch casts with as, so news of another type for this kind throws ClassCastException
     * before any case is matched.
     */
    override fun accept(news: Any) {
        when(kind) {
            0 -> {
                val reactorProvider = news as PasswordChangeEvent
                // Done opens the codeword check for the profile in the build payload, and that
                // payload must be a ProfileSimplePayload. WithPassword opens CreateNewPassword
                // with a null reset token and the event's currentPassword. A subtype not listed
                // here does nothing.
                when (reactorProvider) {
                    is PasswordChangeEventDone ->
                        com.bumptech.glide.b.L(
                            feature.backstack,
                            VerificationByCodeword(
                                (feature.buildParams.payload as ProfileSimplePayload).profile
                            )
                        )

                    is PasswordChangeEventWithPassword ->
                        com.bumptech.glide.b.L(
                            feature.backstack,
                            CreateNewPassword(
                                null,
                                reactorProvider.currentPassword
                            )
                        )
                }
            }
            // TextFieldSyncEffect sets the backstack configuration to ContentProvider. SheetAction
            // opens SetNewPassword with its token. BlancBasicTextFieldUpdater and ActionState are
            // accepted and ignored.
            1 -> {
                val consumer = news as ConstraintsDimensionsContinuation
                when (consumer) {
                    is TextFieldSyncEffect -> feature.backstack.setConfiguration(
                        ContentProvider
                    )

                    is SheetAction ->
                        com.bumptech.glide.b.L(
                            feature.backstack,
                            SetNewPassword(consumer.token)
                        )

                    is BlancBasicTextFieldUpdater, is ActionState -> {
                    }
                }
            }
            else -> {
                // PasswordAuthSuccess sends ItemState.instance to the outer consumer, FailedResult
                // reports its cause against feature.screenNode(), and PasswordAuthInProgress is
                // ignored.
                val preferenceKey = news as PasswordAuthResult
                when (preferenceKey) {
                    is PasswordAuthSuccess ->
                        feature.changingPasswordNewsConsumer.accept(ItemState.instance)

                    is FailedResult ->
                        ChatHelpers.reportErrorToNode(
                            preferenceKey.cause,
                            feature.screenNode()
                        )

                    is PasswordAuthInProgress -> {
                    }
                }
            }
        }
    }

}
