package app.shared

import androidx.core.view.isVisible
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ru.selnotix.edo.ribs.databinding.RibSigningConfirmationBinding
import ui.host.ChatEventSource

/**
 * The signing confirmation screen's view: the document's card (tapped, the document downloads;
 * a progress replaces its download icon meanwhile), what the SMS code will confirm, and the
 * button that asks for the code. Taps go out as [SigningConfirmationUiEvent]s; what to show comes
 * in as a [SigningConfirmationViewModel].
 */
class SigningConfirmationRib(
    parentRibView: ChatEventSource,
    private val events: PublishRelay<SigningConfirmationUiEvent> = PublishRelay.create(),
) : BindingViewGroupHolder(),
    ObservableSource<SigningConfirmationUiEvent> by events,
    Consumer<SigningConfirmationViewModel> {

    override val viewBinding: RibSigningConfirmationBinding by ViewBindingProperty(
        parentRibView,
        RibSigningConfirmationBinding::class.java,
        1
    )

    init {
        viewBinding.signingConfirmationDocItem.root.setOnClickListener {
            events.accept(SigningConfirmationUiEvent.DownloadClicked)
        }
        viewBinding.signingConfirmationButton.setOnClickListener {
            events.accept(SigningConfirmationUiEvent.ConfirmClicked)
        }
    }

    override fun accept(viewModel: SigningConfirmationViewModel) {
        with(viewBinding) {
            signingConfirmationToolbar.title = viewModel.title
            signingConfirmationSubtitlePartOne.text = viewModel.subtitle
            signingConfirmationDocItem.docTitle.text = viewModel.documentTitle
            signingConfirmationDocItem.docSubTitle.text = viewModel.documentSubtitle
            // While the document downloads its card shows a progress instead of the download icon.
            signingConfirmationDocItem.docDownload.isVisible = !viewModel.isDownloading
            signingConfirmationDocItem.docDownloadingProgressBar.isVisible = viewModel.isDownloading
            signingConfirmationButton.isEnabled = viewModel.isConfirmEnabled
        }
    }
}
