/*
 * A single shared, stateless function object that builds a ComposeChildHost from a state and a
 * context; building it already writes the composable into the state.
 */
package compose

import android.content.Context
import androidx.compose.runtime.MutableState

class ComposeChildHostFactory : (MutableState<Any?>, Context) -> ComposeChildHost {
    override operator fun invoke(
        state: MutableState<Any?>,
        context: Context,
    ): ComposeChildHost {
        return ComposeChildHost(state, context)
    }

    companion object {
        val INSTANCE = ComposeChildHostFactory()
    }
}
