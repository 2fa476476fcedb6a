/*
 * Runs the shared debounced click handler each time the view gains focus, using settings fixed at
 * construction. Losing focus does nothing, and the passed Ref keeps the last accepted time.
 */
package app.input

import android.view.View
import kotlin.jvm.internal.Ref
import ru.selnotix.design.TextInputLayout

class FocusClickListener(
    private val delayMillis: Long,
    private val layout: TextInputLayout,
    private val onClick: () -> Unit,
    private val lastEventTime: Ref.LongRef,
    private val clearFocusOnHide: Boolean
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            handleDebouncedClick(delayMillis, layout, onClick, lastEventTime, clearFocusOnHide)
        }
    }
}
