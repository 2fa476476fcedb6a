/*
 * Sends events from the document photo flow to presenter actions, and the kind fixed at
 * construction decides which event family this instance handles. Each accept call casts its
 * argument to that family's type. Depending on the subtype, it then changes presenter.backstack
 * through setConfiguration, popBackstack or m_2.p, sends a new input to presenter.feature,
 * uploadConsumer or ribNewsConsumer, or shows an error view. Camera photos and edited gallery
 * photos both end at the confirm-upload route, which is built from the presenter's citizenship and
 * residence-permit answers. Several branches pop the backstack a fixed number of times, so the
 * outcome depends on which screens are already stacked.
 */
package app.load

import android.net.Uri
import android.os.Build
import app.news.NewsConsumer
import app.core.EmptyEntity
import app.core.Payload as FileSelectorConfig
import app.core.FileSelectorEvent
import app.core.SourceItemSelected
import app.core.UploadDocumentFailed
import app.core.UploadDocumentSuccess
import app.valvono.UriRoute as BackstagePatternProvider
import app.valvono.InstanceA as CloseGallery
import app.valvono.PdfPayload as FileSelectorGalleryEvent
import app.valvono.InstanceC as ShowGalleryInstructions
import app.cyradex.Command
import app.cyradex.AddedPhotoSource as DocumentStatus
import app.cyradex.DocumentTypeSelected
import app.cyradex.FileSelectorOpen
import app.cyradex.DocumentInvalid as OpenCamera
import app.cyradex.PhotoPreview
import app.cyradex.PhotoSourceSelected
import app.cyradex.DetailsSource as PhotoStatus
import app.cyradex.PhotoRetake as PhotoTaken
import app.cyradex.PhotoPicked as SheetAction
import app.cyradex.DocumentCapture as ShowPhotoPreview
import app.cyradex.CitizenshipPhoto as UploadDocument
import app.load.OpenCamera as CameraRoute
import app.load.PhotoPreview as PhotoPreviewRoute
import app.load.SelectFile as FileSelectorRoute
import app.load.ConfirmUploadingPhoto as ConfirmUploadingPhotoRoute
import app.load.UploadDocumentsNode as SecondEndpoint
import app.backstack.popBackstack
import app.veldezo.ui.VeldeZoErrorView
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import app.photoupload.PhotoPicked
import app.photoupload.OpenFileSelector as PhotoUploadBack
import app.photoupload.PhotoUploadEvent
import app.photoupload.StrategyPayload
import app.results.PermissionResult as CameraSource
import app.results.CameraSource2 as GallerySource
import app.results.CameraSource as PermissionResult
import app.upload.DocumentSelected
import app.upload.DocumentUploadDone
import app.upload.DocumentUploadEvent
import app.upload.DocumentUploadIdle
import app.upload.PhotoPicked as DocumentUploadInput
import app.upload.DocumentUploadLoading
import app.upload.DocumentUploadResult
import app.upload.PhotoUploadRibBuilder
import app.backstack.setConfiguration
import java.util.UUID
import photopreview.EditedPhotoPayload
import photopreview.FileSelectorSelfieEvent
import photopreview.PhotoPreviewPayload
import photopreview.SelfieClosed
import photopreview.SelfieInstructionsRequested
import ru.selnotix.file_selector.common.exception.GalleryNotFoundException
import ru.selnotix.sol.R

// kind определяет, события какого типа обрабатываются
internal class FileSelectorEventSink(
  private val presenter: SecondEndpoint,
  private val kind: Int,
) : NewsConsumer {

  /**
   * Casts t to the event type tied to kind and handles it. If t has another type, the cast throws
   * ClassCastException, so each sink instance must only receive events of its own family.
   */
  override fun accept(t: Any?) {
    // The kind values are 0 for commands, 1 for document upload events, 2 for file selector
    // events, 3 for gallery events and 4 for selfie events. Any other value is treated as a photo
    // upload event.
    when (kind) {
      0 -> {
        val command = t as Command

        with(presenter) {
          when (command) {
            is FileSelectorOpen -> {
              // Two sources are offered: the camera, which carries its own permission list and
              // PermissionResult, and GallerySource.
              val sources = setOf(
                CameraSource(
                  R.string.file_selector_take_a_shot,
                  R.drawable.ic_take_photo_sm,
                  arrayListOf("android.permission.CAMERA").apply {
                    // On API level 28 or lower the camera source also requests
                    // WRITE_EXTERNAL_STORAGE. From API 29 on, only CAMERA is requested.
                    if (Build.VERSION.SDK_INT <= 28) {
                      add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                  }.toTypedArray(),
                  PermissionResult,
                ),
                GallerySource,
              )

              // The route gets the command title, the sources, false, the supported image types
              // and a fresh random UUID, so every opening carries a distinct id even when the
              // title repeats.
              setConfiguration(
                backstack = backstack,
                configuration = FileSelectorRoute(
                  FileSelectorConfig(
                    command.fileSelectorTitle,
                    sources,
                    false,
                    PhotoUploadRibBuilder.SUPPORTED_IMAGE_TYPES,
                    UUID.randomUUID(),
                  )
                )
              )
            }

            is OpenCamera -> {
              kotlin.jvm.internal.m_2.p(
                backstack,
                CameraRoute(command.isRetryable, command.title, command.subtitle)
              )
              // The camera branch passes true to onRouteOpened, while the photo preview branch
              // below passes false.
              onRouteOpened(true)
            }

            is ShowPhotoPreview -> {
              val payload = PhotoPreviewPayload(
                command.isBack,
                command.photoUri,
                command.title,
                command.subtitle,
              )
              kotlin.jvm.internal.m_2.p(backstack, PhotoPreviewRoute(payload))
              onRouteOpened(false)
            }

            is UploadDocument -> {
              // The upload is not done here: the photo URI and document type are forwarded to
              // uploadConsumer as one input.
              uploadConsumer.accept(DocumentUploadInput(command.photoUri, command.type))
            }

            is PhotoTaken -> {
              // Only the exact strings Selfie and ResidencePermitSelfie mark the camera photo as a
              // selfie. Any other value, including null, gives false.
              val isSelfie = feature.state.lastTypeSelected == "Selfie" ||
                feature.state.lastTypeSelected == "ResidencePermitSelfie"

              val photoType = PhotoFromCamera(
                isSelfie = isSelfie,
                photoUri = command.photoUri,
                citizenship = getCitizenship(),
                usePassportInsteadOfId = hasResidencePermit()
              )

              // This branch and the edited-photo branch of kind 4 end at the same confirm route.
              // Only the strategy differs: PhotoFromCamera here, PhotoFromGallery there.
              setConfiguration(
                backstack = backstack,
                configuration = ConfirmUploadingPhotoRoute(
                  StrategyPayload(
                    strategy = photoType
                  )
                )
              )
            }
          }
        }
      }

      3 -> {
        val instance = t as FileSelectorGalleryEvent
        when (instance) {
          is CloseGallery -> {
            popBackstack(presenter.backstack)
          }

          is ShowGalleryInstructions -> {
            // The gallery instructions request passes fromCamera = true, while the selfie
            // instructions request in kind 4 passes false.
            presenter.showInstructions(fromCamera = true)
          }

          is BackstagePatternProvider -> {
            // A URI picked in the gallery reaches feature wrapped in SheetAction.
            presenter.feature.accept(SheetAction(instance.uri))
          }
        }
      }

      1 -> {
        val fileSelectorEvent = t as DocumentUploadEvent

        with(presenter) {
          // Idle, done and loading go to ribNewsConsumer as fixed instances. Only the final result
          // carries a value.
          val loadState = ribNewsConsumer

          when (fileSelectorEvent) {
            is DocumentUploadIdle -> loadState.accept(IdleLoad.INSTANCE)
            is DocumentUploadDone -> loadState.accept(DoneLoad.INSTANCE)
            is DocumentUploadLoading -> loadState.accept(LoadingLoad.INSTANCE)
            is DocumentSelected -> {
              feature.accept(
                DocumentTypeSelected(
                  type = fileSelectorEvent.type,
                  citizenship = fileSelectorEvent.citizenship,
                  selfie = fileSelectorEvent.withPassport,
                ),
              )
            }

            is DocumentUploadResult -> {
              // The flag is true only when the build payload is ReUploadDocuments, so a first
              // upload and a re-upload send different BoolLoad values.
              val isReUpload = buildParams.payload is ReUploadDocuments
              loadState.accept(BoolLoad(isReUpload))
            }
          }
        }
      }

      2 -> {
        val instance = t as FileSelectorEvent

        if (instance is UploadDocumentFailed) {
          // A failure shows an error view on the presenter's activity. The subtitle is set only
          // for GalleryNotFoundException and left null for any other throwable.
          VeldeZoErrorView(
            context = presenter.activity,
            titleRes = R.string.photo_creating_error_gallery_exception_title,
            subtitleRes = if (instance.throwable is GalleryNotFoundException) {
              R.string.photo_creating_gallery_not_found_error_subtitle
            } else {
              null
            },
          ).show()
        } else if (instance is UploadDocumentSuccess) {
          // Only the first file is used. An empty list or a null first element falls back to
          // Uri.EMPTY, so PhotoSourceSelected always gets a non-null Uri.
          val sourceItem: Uri = (instance.files.firstOrNull() as Uri?) ?: Uri.EMPTY
          presenter.feature.accept(PhotoSourceSelected(instance.source, sourceItem))
        } else if (instance !is SourceItemSelected && instance !is EmptyEntity) {
          throw NoWhenBranchMatchedException()
        }
      }

      4 -> {
        val instance = t as FileSelectorSelfieEvent

        with(presenter) {
          when (instance) {
            is SelfieClosed -> {
              popBackstack(backstack)
            }

            is SelfieInstructionsRequested -> {
              showInstructions(fromCamera = false)
            }

            is EditedPhotoPayload -> {
              // Citizenship and the residence-permit flag are read from the presenter at this
              // moment, as in the camera branch of kind 0.
              val documentType = getCitizenship()
              val withPassport = hasResidencePermit()

              // Unlike the camera branch, the selfie flag comes from the event itself, not from
              // lastTypeSelected.
              val photoType = PhotoFromGallery(
                isSelfie = instance.selfie,
                photoUri = instance.editedPhotoUri,
                citizenship = documentType,
                usePassportInsteadOfId = withPassport
              )

              setConfiguration(
                backstack = backstack,
                configuration = ConfirmUploadingPhotoRoute(
                  StrategyPayload(
                    strategy = photoType
                  )
                )
              )
            }
          }
        }
      }

      else -> {
        val fileSelectorEvent = t as PhotoUploadEvent

        with(presenter) {
          when (fileSelectorEvent) {
            is PhotoUploadBack -> {
              // Back always pops one entry. It pops a second one only when lastSource is
              // DocumentStatus, while PhotoStatus and null stop after the first pop.
              popBackstack(backstack)

              when (feature.state.lastSource) {
                is DocumentStatus -> {
                  popBackstack(backstack)
                }

                is PhotoStatus -> {
                  // Ничего не делаем
                }

                null -> {
                  // Ничего не делаем
                }

              }
            }

            is PhotoPicked -> {
              // Three entries are popped in a row, and only after that is the picked URI sent to
              // feature as PhotoPreview.
              popBackstack(backstack)
              popBackstack(backstack)
              popBackstack(backstack)

              feature.accept(
                PhotoPreview(fileSelectorEvent.photoUri)
              )
            }
          }
        }
      }

    }
  }
}
