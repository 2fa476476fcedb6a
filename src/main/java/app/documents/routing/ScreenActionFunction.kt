/*
 * Builds the child node for a routing model. The kind picks a branch that casts the stored model
 * to one concrete subtype and copies its fields into the argument type the chosen builder expects.
 * It then builds with the given context. A model whose type does not match its kind fails with
 * ClassCastException at the cast.
 */
package app.documents.routing

import address2.RootAddressInputBuilder
import app.load.UploadPhotoOfDocsRootRibBuilder
import app.news.NewsRouting
import app.news.RefusalRibBuilder
import app.view.Frame
import app.view.InputStrategy
import app.view.ViewNode
import citizenship.CitizenshipRibComponent
import refusal.RefusalByBankBuilder
import refusal.RefusalInfoParcel
import rib.build.BuildContext
import app.documents.routing.OnboardingRibsRouter as ScreenModel
import app.rib.nodes.ScreenNode as ComponentNode

class ScreenActionFunction(private val locator: DocumentsRouter, private val payload: ScreenModel, private val kind: Int) : Function1<BuildContext, ComponentNode> {
    override fun invoke(buildContext: BuildContext): ComponentNode = when (this.kind) {
        // The waiting screen's fields are passed by position, with a constant true in the fourth
        // slot. Because title and subtitle share the Int type, reordering the Payload
        // constructor's parameters would shift these values without a compile error.
        0 -> {
            val frame = this.locator.waitingScreenBuilder.get() as Frame
            val waitingScreen = this.payload as WaitingScreen
            frame.build(buildContext, app.view.Payload(waitingScreen.animationResId, waitingScreen.title, waitingScreen.subtitle, true, waitingScreen.checkingProfileTimer, waitingScreen.button))
        }
        // Kinds 1 and 2 share the upload builder. The first-time upload carries a step number and
        // count, while the re-upload omits them.
        1 -> {
            val uploadDocuments = this.payload as UploadDocuments
            (this.locator.uploadPhotoOfDocsBuilder.get() as UploadPhotoOfDocsRootRibBuilder).build(
                buildContext,
                app.load.UploadDocuments(
                    uploadDocuments.stepNumber,
                    uploadDocuments.stepsCount,
                    uploadDocuments.citizenship,
                    uploadDocuments.hasResidencePermit,
                    uploadDocuments.usePassportInsteadOfId
                )
            )
        }
        2 -> {
            val reUploadDocuments = this.payload as ReUploadDocuments
            (this.locator.uploadPhotoOfDocsBuilder.get() as UploadPhotoOfDocsRootRibBuilder).build(
                buildContext,
                app.load.ReUploadDocuments(
                    reUploadDocuments.citizenship,
                    reUploadDocuments.hasResidencePermit,
                    reUploadDocuments.usePassportInsteadOfId
                )
            )
        }
        3 -> {
            val chooseCitizenship = this.payload as ChooseCitizenship
            (this.locator.citizenshipBuilder.get() as CitizenshipRibComponent).build(
                buildContext,
                citizenship.Payload(
                    chooseCitizenship.stepNumber,
                    chooseCitizenship.stepsCount,
                    chooseCitizenship.citizenship
                )
            )
        }
        // The address payload takes the profile first and then the step number and count, unlike
        // the citizenship payload, which starts with the step fields.
        4 -> {
            val addressInput = this.payload as AddressInput
            (this.locator.addressInputBuilder.get() as RootAddressInputBuilder).build(
                buildContext,
                address2.Payload(
                    addressInput.profile,
                    addressInput.stepNumber,
                    addressInput.stepsCount
                )
            )
        }
        // The bank-data builder is always built as a full screen here, with asBottomSheet set to
        // false.
        5 -> {
            val bankDataInput = this.payload as BankDataInput
            (this.locator.bankDataInputBuilder.get() as ViewNode).build(
                buildContext,
                InputStrategy(stepNumber = bankDataInput.stepNumber, stepsCount = bankDataInput.stepsCount, asBottomSheet = false)
            )
        }
        // Here the builder is fetched before the model is cast, so a wrong model still triggers
        // the builder's get() call before the ClassCastException.
        6 -> (this.locator.refusalByBankBuilder.get() as RefusalByBankBuilder).build(
            buildContext,
            RefusalInfoParcel((this.payload as RefusedByBankScreen).refusedInfo)
        )
        else -> {
            // Any kind other than 0 to 6 is treated as an FNS refusal, which passes both the
            // refused info and the registration clarification.
            val refusedByFns = this.payload as RefusedByFnsScreen
            (this.locator.refusalByFnsBuilder.get() as RefusalRibBuilder).build(
                buildContext,
                NewsRouting(
                    refusedByFns.refusedInfo,
                    refusedByFns.fnsRegistrationClarificationInfo
                )
            )
        }
    }
}
