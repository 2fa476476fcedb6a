/*
 * Forwards clicks on the input screen's buttons to the rib's presenter relay, picking the event
 * from the index given at construction.
 */
package soldania.input

import android.view.View

// index 0 — кнопка «далее», иначе — кнопка чата
internal class ButtonClickListener(
    private val rib: SoldaNiaInputRib,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> rib.presenter.accept(TaxAccessUiEventBack)
            else -> rib.presenter.accept(TaxAccessUiEventDone)
        }
    }
}
