package edittext

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import ru.selnotix.sol.R

/**
 * The edit text that the design library's inflater puts in every layout: it knows whether its
 * TextInputLayout shows an error and adds the state_error drawable state then, so its text
 * colour and background selectors can turn negative.
 */
class ErrorAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private var hasError = false

    /**
     * Marks the field as in error (or clears it); the drawable state refreshes only on a change.
     */
    fun setError(isError: Boolean) {
        if (hasError == isError) return
        hasError = isError
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // hasError is still false while the super constructor asks for the first state.
        if (!hasError) return super.onCreateDrawableState(extraSpace)
        val state = super.onCreateDrawableState(extraSpace + 1)
        return mergeDrawableStates(state, intArrayOf(R.attr.state_error))
    }
}
