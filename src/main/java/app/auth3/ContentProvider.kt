package app.auth3

import androidx.compose.runtime.Composable
import io.reactivex.functions.Consumer

/**
 * A view drawn with Compose: it takes its view model ([accept]) and gives the composable that draws
 * it ([getBinding]).
 */
interface ContentProvider<T : Any> : Consumer<T> {

    override fun accept(viewModel: T)

    /** The composable that draws the latest view model. */
    fun getBinding(): @Composable () -> Unit
}
