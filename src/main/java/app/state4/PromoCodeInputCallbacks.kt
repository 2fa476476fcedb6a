package app.state4

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * The promo code input view's listeners, numbered as the first commit's shared listeners number
 * them: kind [TEXT] (5) watches the code field and sends each text as [TextChanged]; kind [NEXT]
 * (20) is the next button's click, which sends the field's code as [PromoCodeChanged].
 */
class PromoCodeInputCallbacks(
    private val view: PromoCodeInputView,
    private val kind: Int,
) : TextWatcher, View.OnClickListener {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == TEXT) view.eventRelay.accept(TextChanged(s?.toString().orEmpty()))
    }

    override fun onClick(v: View?) {
        if (kind == NEXT) view.eventRelay.accept(PromoCodeChanged(view.viewBinding.promoCode.text?.toString().orEmpty()))
    }

    companion object {
        const val TEXT = 5
        const val NEXT = 20
    }
}
