/*
 * Hosts a ComposeView in a ViewAttacher while serving as its own LifecycleOwner and
 * SavedStateRegistryOwner. Construction registers this object as both owners on the view tree and
 * attaches the registry controller. restoreState and saveState first handle the view hierarchy
 * through ViewAttacher, then the registry's state, using the same Bundle.
 */
package ui.host

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

abstract class LifecycleComposeHost(
    androidView: ComposeView,
    final override val lifecycle: Lifecycle
) : ViewAttacher(), LifecycleOwner, SavedStateRegistryOwner {

    final override val view: ViewGroup = androidView

    private val savedStateController: SavedStateRegistryController =
        SavedStateRegistryController.create(this)

    final override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry

    init {
        androidView.setViewTreeLifecycleOwner(this)
        androidView.setViewTreeSavedStateRegistryOwner(this)
        // AndroidX requires performAttach before performRestore, so it runs at construction.
        savedStateController.performAttach()
    }

    final override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        savedStateController.performRestore(savedInstanceState)
    }

    final override fun saveState(outState: Bundle) {
        super.saveState(outState)
        savedStateController.performSave(outState)
    }
}
