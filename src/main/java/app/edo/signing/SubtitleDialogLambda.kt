/*
 * Builds the SMS confirmation screen for a ConfirmationBySms route in two steps. SigningRouter
 * hands a mode 1 instance to a bottom-sheet spec, the dialog invokes it, and it installs a mode 0
 * copy as the dialog's factory. The mode 0 call then receives a BuildContext and flattens the
 * route and the chosen subtitle into a DocumentSigning. It passes that, wrapped in a signing3
 * Payload, to the confirm-by-SMS builder.
 */
package app.edo.signing

import bottomsheet.BottomSheetDialog
import rib.build.BuildContext
import app.rib.nodes.ScreenNode as ActivityHost
import signing3.DocumentSigning as ConfirmationBySmsData
import registration.confirmbysms.RibConfirmBySmsBuilder as ConfirmationBySmsProviderImpl
import signing3.Payload as SigningCallback
import kotlin.jvm.internal.Lambda

// Mode 0 builds the SMS confirmation screen; any other mode installs mode 0 as a dialog's factory.
class SubtitleDialogLambda(
    val router: SigningRouter,
    val subtitle: Int?,
    val route: DecorationUpdateScope,
    val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val context = p1 as BuildContext
                val confirmationBySmsProviderImpl = router.confirmBySmsProvider.get() as ConfirmationBySmsProviderImpl
                // The !! throws if subtitle is null. SigningRouter creates these instances only
                // after a non-null check, and configure copies that value unchanged.
                val subtitleRes: Int = subtitle!!
                val smsRoute = route as ConfirmationBySms
                // The document id and hash come from the document info, and the phone and id come
                // from the profile. Both timeouts pass through unchanged, null included.
                val documentInfoModel = smsRoute.documentInfo
                val documentId = documentInfoModel.documentId
                val fileHash = documentInfoModel.fileHash
                val userProfile = smsRoute.profile
                val phoneNumber = userProfile.phoneNumber
                val codeTtlMs = smsRoute.codeTtlMs
                val userId = userProfile.id
                val codeSendingTimeout = smsRoute.codeSendingTimeout
                val signBlockedTimeout = smsRoute.signBlockedTimeout
                // The arguments are positional, with userId placed after codeTtlMs, so their order
                // must match the DocumentSigning constructor exactly.
                confirmationBySmsProviderImpl.build(
                    context,
                    SigningCallback(
                        ConfirmationBySmsData(
                            subtitleRes,
                            documentId,
                            fileHash,
                            phoneNumber,
                            codeTtlMs,
                            userId,
                            codeSendingTimeout,
                            signBlockedTimeout,
                        )
                    )
                ) as ActivityHost
            }
            else -> {
                configure(p1 as BottomSheetDialog)
                Unit
            }
        }
    }

    /**
     * Keeps the router, subtitle and route and switches only to mode 0, so the factory builds the
     * screen for the same route.
     */
    private fun configure(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.factory = SubtitleDialogLambda(router, subtitle, route, 0)
    }
}
