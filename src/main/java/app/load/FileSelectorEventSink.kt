package app.load

import android.net.Uri
import android.os.Build
import app.news.NewsConsumer
import app.core.EmptyEntity
import app.core.FileSelectorConfig
import app.core.FileSelectorEvent
import app.core.SourceItemSelected
import app.core.UploadDocumentFailed
import app.core.UploadDocumentSuccess
import app.valvono.BackstagePatternProvider
import app.valvono.CloseGallery
import app.valvono.FileSelectorGalleryEvent
import app.valvono.ShowGalleryInstructions
import app.cyradex.Command
import app.cyradex.DocumentStatus
import app.cyradex.DocumentTypeSelected
import app.cyradex.FileSelectorOpen
import app.cyradex.OpenCamera
import app.cyradex.PhotoPreview
import app.cyradex.PhotoSourceSelected
import app.cyradex.PhotoStatus
import app.cyradex.PhotoTaken
import app.cyradex.SheetAction
import app.cyradex.ShowPhotoPreview
import app.cyradex.UploadDocument
import app.backstack.popBackstack
import app.veldezo.ui.VeldeZoErrorView
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import app.photoupload.PhotoPicked
import app.photoupload.PhotoUploadBack
import app.photoupload.PhotoUploadEvent
import app.photoupload.StrategyPayload
import app.results.CameraSource
import app.results.CameraSource2 as GallerySource
import app.results.PermissionResult
import app.upload.DocumentSelected
import app.upload.DocumentUploadDone
import app.upload.DocumentUploadEvent
import app.upload.DocumentUploadIdle
import app.upload.DocumentUploadInput
import app.upload.DocumentUploadLoading
import app.upload.DocumentUploadResult
import app.upload.UploadMimeTypes
import app.util2.setConfiguration
import java.util.UUID
import photopreview.EditedPhotoPayload
import photopreview.FileSelectorSelfieEvent
import photopreview.PhotoPreviewPayload
import photopreview.SelfieClosed
import photopreview.SelfieInstructionsRequested
import ru.selnotix.file_selector.common.exception.GalleryNotFoundException
import ru.selnotix.sol.R

// kind определяет, события какого типа обрабатываются
class FileSelectorEventSink(
  private val presenter: SecondEndpoint,
  private val kind: Int,
) : NewsConsumer {

  /**
   * The kind must match the payload type: 0 Command, 1 DocumentUploadEvent, 2 FileSelectorEvent, 3
   * gallery event, 4 selfie event, anything else PhotoUploadEvent. A mismatched or null payload
   * fails the cast with an exception.
   */
  override fun accept(t: Any?) {
    when (kind) {
      0 -> {
        val command = t as Command

        with(presenter) {
          when (command) {
            is FileSelectorOpen -> {
              val sources = setOf(
                CameraSource(
                  R.string.file_selector_take_a_shot,
                  R.drawable.ic_take_photo_sm,
                  arrayListOf("android.permission.CAMERA").apply {
                    // Camera is always requested. Write storage is added only on API 28 and below,
                    // where scoped storage does not yet apply.
                    if (Build.VERSION.SDK_INT <= 28) {
                      add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                  }.toTypedArray(),
                  PermissionResult,
                ),
                GallerySource,
              )

              setConfiguration(
                backstack = backstack,
                configuration = FileSelectorRoute(
                  FileSelectorConfig(
                    command.requestKey,
                    sources,
                    false,
                    UploadMimeTypes.WHITE_LIST,
                    UUID.randomUUID(),
                  )
                )
              )
            }

            is OpenCamera -> {
              kotlin.jvm.internal.m_2.p(
                backstack,
                CameraRoute(command.title, command.description, command.selfie)
              )
              onRouteOpened(true)
            }

            is ShowPhotoPreview -> {
              val payload = PhotoPreviewPayload(
                command.selfie,
                command.photoUri,
                command.title,
                command.description,
              )
              kotlin.jvm.internal.m_2.p(backstack, PhotoPreviewRoute(payload))
              onRouteOpened(false)
            }

            is UploadDocument -> {
              uploadConsumer.accept(DocumentUploadInput(command.uri, command.documentType))
            }

            is PhotoTaken -> {
              // Exact, case-sensitive match. Any other document type counts as non-selfie.
              val isSelfie = feature.state().documentType == "Selfie" ||
                feature.state().documentType == "ResidencePermitSelfie"

              val photoType = PhotoFromCamera(
                selfie = isSelfie,
                photoUri = command.photoUri,
                mainCountry = getCitizenship(),
                withPassport = hasResidencePermit()
              )

              setConfiguration(
                backstack = backstack,
                configuration = ConfirmUploadingPhotoRoute(
                  StrategyPayload(
                    photoType = photoType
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
            // Gallery instructions show a divider, while selfie instructions do not.
            presenter.showInstructions(divider = true)
          }

          is BackstagePatternProvider -> {
            presenter.feature.accept(SheetAction(instance.uri))
          }
        }
      }

      1 -> {
        val fileSelectorEvent = t as DocumentUploadEvent

        with(presenter) {
          val loadState = ribNewsConsumer

          when (fileSelectorEvent) {
            is DocumentUploadIdle -> loadState.accept(IdleLoad)
            is DocumentUploadDone -> loadState.accept(DoneLoad)
            is DocumentUploadLoading -> loadState.accept(LoadingLoad)
            is DocumentSelected -> {
              feature.accept(
                DocumentTypeSelected(
                  selectedDocument = fileSelectorEvent.type,
                  mainCitizenship = fileSelectorEvent.citizenship,
                  withResidencePermit = fileSelectorEvent.withPassport,
                ),
              )
            }

            is DocumentUploadResult -> {
              // True only when the build params carry ReUploadDocuments.
              val isReUpload = buildParams.loadState is ReUploadDocuments
              loadState.accept(BoolLoad(isReUpload))
            }
          }
        }
      }

      2 -> {
        val instance = t as FileSelectorEvent

        if (instance is UploadDocumentFailed) {
          VeldeZoErrorView(
            context = presenter.activity,
            title = R.string.photo_creating_error_gallery_exception_title,
            subtitle = if (instance.throwable is GalleryNotFoundException) {
              R.string.photo_creating_gallery_not_found_error_subtitle
            } else {
              null
            },
          ).show()
        } else if (instance is UploadDocumentSuccess) {
          // Only the first file is used. An empty list gives Uri.EMPTY, so PhotoSourceSelected
          // always receives a non-null Uri. A first item that is not a Uri fails the cast.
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
              showInstructions(divider = false)
            }

            is EditedPhotoPayload -> {
              // Holds the citizenship and is passed as mainCountry. Here selfie comes from the
              // payload, not from the document type as in the camera path.
              val documentType = getCitizenship()
              val withPassport = hasResidencePermit()

              val photoType = PhotoFromGallery(
                selfie = instance.selfie,
                photoUri = instance.editedPhotoUri,
                mainCountry = documentType,
                withPassport = withPassport
              )

              setConfiguration(
                backstack = backstack,
                configuration = ConfirmUploadingPhotoRoute(
                  StrategyPayload(
                    photoType = photoType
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
              popBackstack(backstack)

              // One screen is always popped. A second pop happens only when the last source was a
              // DocumentStatus, so PhotoStatus and null pop just once.
              when (feature.state().lastSource) {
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
              // Exactly three entries are removed regardless of lastSource, and this happens
              // before PhotoPreview reaches the feature.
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
