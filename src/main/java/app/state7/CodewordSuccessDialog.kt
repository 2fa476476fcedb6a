package app.state7

import app.provider.ActivityProvider
import codewordnews.CodewordSuccess
import dialog.ConfirmDialog
import io.reactivex.functions.Consumer
import ru.selnotix.sol.R

/**
 * The codeword screen's part of the step's news: once the codeword is saved, a dialog shows the
 * codeword and its hint once more; its button tells the step the user has seen them
 * ([CodewordClickAction] type 1). Other news is not the screen's.
 */
class CodewordSuccessDialog(private val view: CodewordView) : Consumer<Any?> {

    override fun accept(news: Any?) {
        if (news !is CodewordSuccess) return
        val context = ActivityProvider.contextOf(view)
        ConfirmDialog(
            context = context,
            titleText = context.getString(R.string.codeword_success_title),
            messageText = context.getString(R.string.codeword_success_message, news.codeword, news.hint),
            doneText = context.getString(R.string.codeword_success_button),
            onPositive = CodewordClickAction(view, 1),
        ).show()
    }
}
