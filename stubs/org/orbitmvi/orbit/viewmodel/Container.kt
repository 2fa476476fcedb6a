// Stand-in for Orbit MVI's view-model container builder (org.orbitmvi.orbit.viewmodel), which no registry
// here serves: builds the first commit's Orbit container (app.velvevio.ContainerImpl) in the view model's
// scope.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.RealSettings
import app.velvevio.ContainerImpl
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * A container that starts in [initialState] and lives as long as the view model. [onCreate], when
 * given, is the container's first intent.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    onCreate: (suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit)? = null,
): Container<STATE, SIDE_EFFECT> {
    val created: Container<STATE, SIDE_EFFECT> = ContainerImpl(initialState, viewModelScope, RealSettings())
    if (onCreate != null) {
        object : ContainerHost<STATE, SIDE_EFFECT> {
            override val container = created
        }.intent(onCreate)
    }
    return created
}
