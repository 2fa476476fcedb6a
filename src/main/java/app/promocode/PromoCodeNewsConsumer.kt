package app.promocode

import android.content.DialogInterface
import app.promocode2.BasicTextFieldContent
import app.promocode2.PromoCloseState
import app.promocode2.PromoDismissState
import app.promocode2.PromoErrorState
import app.promocode2.PromoFailureState
import app.promocode2.PromoSearchResult
import app.promocode2.PromoSentResultState
import app.promocode2.PromoWaitingState
import app.provider.ActivityProvider
import app.state4.ClosedState
import app.state4.PromoCodeInputView
import errors.NodeErrors
import app.news.NewsConsumer
import modal.ModalDialogBuilder
import ru.selnotix.sol.R

/**
 * Takes the promo code feature's news for its node or its view, numbered as the first commit's
 * shared news consumer numbers them.
 *
 * Kind [NODE] (18) is the [PromoCodeInteractor]'s: it tells the registration that the code is
 * being applied ([PromoCodeLoading]), that it was ([PromoCodeLoaded], then [PromoCodeApplied]),
 * that the user goes on without a code ([PromoCodeSkipped]) or that the screen is dismissed
 * ([PromoCodeDone]); a failed apply is shown and ends the loading, a failed check is only shown.
 *
 * Any other kind is the [PromoCodeInputView]'s (19): asked to go on without a code, it asks the
 * user first in a popup, whose action sends [ClosedState] from the view.
 */
class PromoCodeNewsConsumer(
    private val owner: Any,
    private val kind: Int,
) : NewsConsumer {

    override fun accept(news: Any?) {
        val content = news as BasicTextFieldContent
        if (kind == NODE) {
            val interactor = owner as PromoCodeInteractor
            val consumer = interactor.newsConsumer
            when (content) {
                is PromoWaitingState -> consumer.accept(PromoCodeLoading)
                is PromoSentResultState -> {
                    consumer.accept(PromoCodeLoaded)
                    consumer.accept(PromoCodeApplied)
                }
                is PromoErrorState -> {
                    NodeErrors.reportErrorToNode(content.cause, interactor.nodeProvider.get())
                    consumer.accept(PromoCodeLoaded)
                }
                is PromoFailureState -> NodeErrors.reportErrorToNode(content.cause, interactor.nodeProvider.get())
                is PromoCloseState -> consumer.accept(PromoCodeSkipped)
                is PromoDismissState -> consumer.accept(PromoCodeDone)
                is PromoSearchResult -> Unit
            }
            return
        }
        val view = owner as PromoCodeInputView
        if (content is PromoSearchResult) {
            val context = ActivityProvider.contextOf(view)
            ModalDialogBuilder(context).apply {
                setHeader(R.string.promocode_input_popup_title)
                setMainText(context.getString(R.string.promocode_input_popup_message))
                setNegativeButton(R.string.promocode_input_popup_action, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    view.eventRelay.accept(ClosedState.INSTANCE)
                })
                setNeutralButton(R.string.promocode_input_popup_cancel, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            }.build().show()
        }
    }

    companion object {
        /** The promo code node's news consumer. */
        const val NODE = 18
    }
}
