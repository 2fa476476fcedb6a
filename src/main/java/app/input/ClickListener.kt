/*
 * Turns a view click into a call to handleDebouncedClick with the captured callback, shared
 * timestamp box, layout, enabled flag and debounce interval; every taskOrdinal value makes the
 * same call.
 */
package app.input

import android.view.View
import kotlin.jvm.internal.Ref

class ClickListener(
    val onClick: () -> Unit,
    val lastEventTimeMillis: Ref.LongRef,
    val layout: ru.selnotix.design.TextInputLayout,
    val enabled: Boolean,
    val debounceMillis: Long,
    val taskOrdinal: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (taskOrdinal) {
            0 ->
                handleDebouncedClick(debounceMillis, layout, onClick, lastEventTimeMillis, enabled)
            1 ->
                handleDebouncedClick(debounceMillis, layout, onClick, lastEventTimeMillis, enabled)
            else ->
                handleDebouncedClick(debounceMillis, layout, onClick, lastEventTimeMillis, enabled)
        }
    }
}
