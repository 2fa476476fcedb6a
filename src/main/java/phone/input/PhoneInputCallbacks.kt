package phone.input

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.provider.ActivityProvider

/**
 * The phone-input view's listeners, numbered as the first commit's shared listeners number them:
 * kind [TEXT] (4) watches the phone field and sends each text as [TextMessage]; kind [NEXT] (22)
 * is the next button's click, which sends the field's phone as [PhoneEvent]; kind [LINK] (25)
 * opens an agreement link in a custom tab.
 */
class PhoneInputCallbacks(
    private val view: PhoneInputRib,
    private val kind: Int,
) : TextWatcher, View.OnClickListener, (String) -> Unit {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == TEXT) view.listener.accept(TextMessage(s.toString()))
    }

    override fun onClick(v: View?) {
        if (kind == NEXT) view.listener.accept(PhoneEvent(view.viewBinding.phoneEditText.text.toString()))
    }

    override fun invoke(url: String) {
        if (kind == LINK) view.customTabsIntent.launchUrl(ActivityProvider.contextOf(view), Uri.parse(url))
    }

    companion object {
        const val TEXT = 4
        const val NEXT = 22
        const val LINK = 25
    }
}
