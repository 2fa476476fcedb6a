package app.uploadphotos

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import app.checks.create.ViewModelConsumer
import app.documents6.Idle
import app.documents6.Loading
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder
import cydavex.CydaVex
import cydavex.CydaVexAdapter
import modal.ModalDialogBuilder
import ru.mirorio.onboarding.ribs.databinding.RibUploadPhotoOfDocsScreenBinding
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * The document photos screen: the documents to photograph, each with its add, delete and retry
 * buttons, the residence permit and passport choices, the step label and the continue button.
 * What the person does goes out through [parentRib]; the screen's news comes in through
 * [uiEvents].
 */
class UploadPhotoOfDocsRib(
    parentRibView: ChatEventSource
) : BindingGetterHolder(), ViewModelConsumer, ActionsObservable {

    /** The screen's UI events ([UiEvent]), for its node's feature. */
    val parentRib: EventRelay = EventRelay.create()

    private val viewBinding by ViewBindingProperty(parentRibView, RibUploadPhotoOfDocsScreenBinding::class.java, 1)

    /** The documents shown last, by type: their titles go with a tapped row's add event. */
    private var shownDocs: Map<String, CydaVex> = emptyMap()

    private val docsAdapter = CydaVexAdapter(
        onAddItemClickListener = { type ->
            shownDocs[type]?.let { parentRib.accept(AddPhotoClicked(type, it.title, it.subtitle.orEmpty())) }
        },
        onDeleteClickListener = TypeSelectionHandler(this, 0),
        onReloadClickListener = TypeSelectionHandler(this, 1),
    )

    /**
     * The feature's news: a delete asked for is confirmed in a dialog first, with the upload error's
     * words for a document in error ([Loading]) and the delete's own for any other ([Idle]).
     */
    val uiEvents = NewsConsumer { news ->
        when (news) {
            is Loading -> confirmDelete(R.string.attach_docs_error_title, R.string.attach_docs_error_message, DialogConfirmListener(this, news, 0))
            is Idle -> confirmDelete(R.string.attach_docs_delete_dialog_title, R.string.attach_docs_delete_dialog_message, DialogConfirmListener(this, news, 1))
        }
    }

    init {
        with(viewBinding) {
            photoOfDocsRecycler.adapter = docsAdapter
            tvNoResidence.setOnClickListener(PhotoScreenClickListener(this@UploadPhotoOfDocsRib, 0))
            tvYesResidence.setOnClickListener(PhotoScreenClickListener(this@UploadPhotoOfDocsRib, 1))
            buttonBack.setOnClickListener(PhotoScreenClickListener(this@UploadPhotoOfDocsRib, 2))
            buttonContinue.setOnClickListener(PhotoScreenClickListener(this@UploadPhotoOfDocsRib, 3))
            chatButtonLayout.setOnClickListener(PhotoScreenClickListener(this@UploadPhotoOfDocsRib, 4))
            toggleUsePassport.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) parentRib.accept(SwitchChanged(checked))
            }
        }
    }

    /** Shows [news], the screen's [UploadPhotoOfDocsScreenViewModel]. */
    override fun accept(news: Any) {
        val viewModel = news as UploadPhotoOfDocsScreenViewModel
        with(viewBinding) {
            stepLabel.text = viewModel.stepLabelText
            stepLabel.isVisible = viewModel.stepLabelIsVisible
            uploadPhotoOfDocsToolbar.updatePadding(top = viewModel.titleMarginTop)
            uploadPhotoOfDocsToolbar.setTitle(viewModel.titleText)
            titleReUploadDocs.isVisible = viewModel.titleReUploadDocsIsVisible
            chatButtonLayout.isVisible = viewModel.titleReUploadDocsIsVisible
            toggleResidence.isVisible = viewModel.residenceSwitchModel.isVisible
            tvYesResidence.isSelected = viewModel.residenceSwitchModel.checked
            tvNoResidence.isSelected = !viewModel.residenceSwitchModel.checked
            toggleUsePassport.isVisible = viewModel.passportSwitchModel.isVisible
            toggleUsePassport.isChecked = viewModel.passportSwitchModel.checked
            photoOfDocsRecycler.updatePadding(top = viewModel.residenceMarginTop)
            shownDocs = viewModel.residencePhotoItems.associateBy { it.residencePhotoType }
            docsAdapter.setItems(viewModel.residencePhotoItems)
            loader.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
            buttonContinue.isEnabled = viewModel.buttonContinueEnabled
            buttonBack.isVisible = viewModel.buttonBackIsVisible
            clarificationMessagesContainer.isVisible = viewModel.clarificationMessagesListIsVisible
            description.text = viewModel.clarificationMessagesList.joinToString("\n") { "${it.index} ${it.message}" }
            description.isVisible = viewModel.clarificationMessagesListIsVisible
        }
    }

    private fun confirmDelete(title: Int, message: Int, listener: DialogConfirmListener) {
        ModalDialogBuilder(view.context).apply {
            setHeader(title)
            setMainText(view.context.getString(message))
            isHorizontalButtons = true
            setNegativeButton(R.string.attach_docs_delete_dialog_delete_button, listener)
            setNeutralButton(R.string.attach_docs_delete_dialog_cancel_button) { dialog, _ -> dialog.dismiss() }
            isCancelable = true
        }.build().show()
    }

    override fun getBinding(): ViewBinding = viewBinding

    override fun subscribe(observer: RibEvent) {
        parentRib.subscribe(observer)
    }
}
