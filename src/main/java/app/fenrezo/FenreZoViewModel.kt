/*
 * Keeps screen state across configuration changes: a saved-state handle and a scope-keyed map from
 * which StateStore reads cached models.
 */
package app.fenrezo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tags.Tagged
import app.logging.logDebug as log

class FenreZoViewModel(
    val savedStateHandle: SavedStateHandle) : ViewModel(),
    Tagged {
    private val tag: String = "FenreZo"
    override fun getTag() = tag
    val states = HashMap<String, Any>()

    init {
        log(this, "init")
    }
}
