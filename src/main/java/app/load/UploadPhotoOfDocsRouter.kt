/*
 * Maps each route of the upload flow to a plugin that builds its screen. createPlugin reads the
 * current route as a LoadState and picks the matching builder provider. For most routes it returns
 * a child plugin whose lambda fetches the builder and passes it the route's data, while the
 * confirmation step is wrapped in a bottom sheet dialog instead. Providers are kept untyped and
 * are cast to their concrete builder only when fetched.
 */
package app.load

import app.core.FileSelectorRib as FileSelectorRibBuilder
import app.valvono.CameraRibBuilder
import app.valvono.DocumentInfo
import documents.injection.ScreenComponentSupplier
import app.download.BuildParams
import rib.build.BuildContext
import app.edo.signing.AddressBuilderProvider
import javax.inject.Provider
import app.onboarding.FileSelectorRibBuilderProvider
import app.photoupload.ConfirmUploadingPhotoBuilder
import app.backstack.Backstack
import app.router.BaseRouterBuilder
import app.plugin.Plugin
import app.routing.Routing
import rib.plugin.createRibChildPlugin as createSolvaVel
import app.upload.ReUploadDocuments as ReUploadDocumentsPayload
import app.upload.UploadDocuments as UploadDocumentsPayload
import bottomsheet.BottomSheetDialogSpec
import app.payload.RibBuilder as ChatHelpers
import photopreview.PhotoPreviewRibBuilder
import ui.dialog.BottomSheetDialogPlugin

internal class UploadPhotoOfDocsRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    ribFileSelectorBuilderProvider: FileSelectorRibBuilderProvider,
    uploadPhotoOfDocsScreenRibBuilderProvider: ScreenComponentSupplier,
    ribPhotoPreviewScreenBuilderProvider: AddressBuilderProvider,
    ribConfirmUploadingPhotoScreenBuilderProvider: AddressBuilderProvider,
    cameraRibBuilderProvider: AddressBuilderProvider
) : BaseRouterBuilder(buildParams = buildParams, routingSource = routingSource) {

    /**
     * Stored as Provider<*>. Each get result is cast in createPlugin, so a provider that yields
     * another builder type fails there with ClassCastException.
     */
    private val fileSelectorProvider: Provider<*> = ribFileSelectorBuilderProvider
    private val uploadPhotoOfDocsScreenProvider: Provider<*> = uploadPhotoOfDocsScreenRibBuilderProvider
    private val photoPreviewScreenProvider: Provider<*> = ribPhotoPreviewScreenBuilderProvider
    private val confirmUploadingPhotoScreenProvider: Provider<*> = ribConfirmUploadingPhotoScreenBuilderProvider
    private val cameraScreenProvider: Provider<*> = cameraRibBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        // A route that is not a LoadState fails this cast, and a LoadState outside the five
        // handled types reaches the final else and throws.
        return when (val screenRoute = routing.route as LoadState) {

            is UploadPhotoOfDocsScreen -> {
                // The payload is converted when the plugin is made, not when the screen is built,
                // so an unsupported payload throws here. ReUploadDocuments carries no step number
                // or count, so only UploadDocuments passes them on.
                val screenPayload = when (val payload = screenRoute.payload) {
                    is ReUploadDocuments -> ReUploadDocumentsPayload(
                        payload.result,
                        payload.isReady,
                        payload.isCancelled,
                    )
                    is UploadDocuments -> UploadDocumentsPayload(
                        payload.stepNumber,
                        payload.stepsCount,
                        payload.result,
                        payload.isReady,
                        payload.isCancelled,
                    )
                    else -> throw IllegalArgumentException("Not an upload step: $payload")
                }
                // The provider's get runs only inside this lambda, so no builder is fetched until
                // a build context is supplied.
                createSolvaVel { buildContext ->
                    (uploadPhotoOfDocsScreenProvider.get() as ChatHelpers).build(buildContext, screenPayload)
                }
            }

            is SelectFile -> createSolvaVel { buildContext ->
                (fileSelectorProvider.get() as FileSelectorRibBuilder).build(
                    buildContext,
                    screenRoute.payload
                )
            }

            is OpenCamera -> createSolvaVel { buildContext ->
                (cameraScreenProvider.get() as CameraRibBuilder).build(
                    buildContext,
                    DocumentInfo(
                        title = screenRoute.docTitle,
                        subtitle = screenRoute.docSubtitle,
                        isSelfie = screenRoute.isSelfie,
                    ))
            }

            is PhotoPreview -> createSolvaVel { buildContext ->
                (photoPreviewScreenProvider.get() as PhotoPreviewRibBuilder).build(
                    buildContext,
                    screenRoute.payload
                )
            }

            is ConfirmUploadingPhoto -> BottomSheetDialogPlugin(BottomSheetDialogSpec {
                // The dialog spec is configured in place. Its factory builds the confirmation
                // screen from the route's upload payload and fetches the builder only when the
                // factory is called.
                it.factory = { buildContext: BuildContext -> (confirmUploadingPhotoScreenProvider.get() as ConfirmUploadingPhotoBuilder).build(
                    buildContext,
                    screenRoute.payload
                ) }
            })
            else -> throw IllegalArgumentException("Not an upload screen: $screenRoute")
        }
    }
}
