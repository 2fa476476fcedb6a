package textwatch

import android.text.Editable
import android.text.TextWatcher
import app.nav2.PasswordTextEntered
import app.nav2.PasswordVerificationRibView
import binding.BindingViewGroupHolder
import io.reactivex.functions.Consumer

/**
 * Sends every edit of a text field to a view's event consumer: after each change the field's
 * whole text is turned into an event by the mapper and handed to the consumer. Views keep the
 * watcher so they can detach it while they set the text themselves (see EditText.setText).
 */
class TextChangeWatcher private constructor(private val onText: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A snapshot of the text, so later edits do not change an event already sent.
        onText(s?.toString().orEmpty())
    }

    companion object {
        /** A watcher that maps each new text with [mapper] and passes the event to [events]. */
        operator fun <T : Any> invoke(events: Consumer<in T>, mapper: (String) -> T): TextChangeWatcher =
            TextChangeWatcher { text -> events.accept(mapper(text)) }

        /**
         * The watcher a view makes for its own field by [kind]: 2 the password change's
         * current-password view, whose text goes to its events as [PasswordTextEntered].
         */
        operator fun invoke(view: BindingViewGroupHolder, kind: Int): TextChangeWatcher = when (kind) {
            2 -> (view as PasswordVerificationRibView).let { TextChangeWatcher { text -> it.events.accept(PasswordTextEntered(text)) } }
            else -> throw IllegalArgumentException("No text watcher number $kind")
        }
    }
}
