// Stand-in for two published-internal members of constraintlayout-compose 1.0.x that the app's
// hand-expanded ConstraintLayout calls use: the no-argument Measurer and
// rememberConstraintLayoutMeasurePolicy. Registries here serve only 1.1.1, which dropped both; these
// build them on 1.1.1's Measurer and ConstraintSetForInlineDsl.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.constraintlayout.compose

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density

/**
 * A measurer for the default display. 1.0.x took the density from each measure pass; 1.1.1 fixes it at
 * construction, so the display's density and font scale are used.
 */
internal fun Measurer(): Measurer {
    val resources = Resources.getSystem()
    return Measurer(Density(resources.displayMetrics.density, resources.configuration.fontScale))
}

/**
 * The measure policy of an inline-DSL ConstraintLayout built from [scope], and the callback that the
 * content calls when its helpers changed: it flips [remeasureRequesterState], which the policy reads,
 * so that the layout is measured again.
 */
@Composable
@JvmName("rememberConstraintLayoutMeasurePolicyComposable")
internal fun rememberConstraintLayoutMeasurePolicy(
    optimizationLevel: Int,
    scope: ConstraintLayoutScope,
    remeasureRequesterState: MutableState<Boolean>,
    measurer: Measurer,
): Pair<MeasurePolicy, () -> Unit> =
    rememberConstraintLayoutMeasurePolicy(optimizationLevel, scope, remeasureRequesterState, measurer, currentComposer, 0)

/** The same for callers that pass the composer themselves, as compiled composable code does. */
@Suppress("UNUSED_PARAMETER")
internal fun rememberConstraintLayoutMeasurePolicy(
    optimizationLevel: Int,
    scope: ConstraintLayoutScope,
    remeasureRequesterState: MutableState<Boolean>,
    measurer: Measurer,
    composer: Composer,
    changed: Int,
): Pair<MeasurePolicy, () -> Unit> {
    composer.startReplaceableGroup(-441911751)
    val constraintSet = composer.cache(false) { ConstraintSetForInlineDsl(scope) }
    val result = composer.cache(composer.changed(optimizationLevel)) {
        val measurePolicy = MeasurePolicy { measurables, constraints ->
            val layoutSize = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
            // Read so that flipping it measures the layout again.
            remeasureRequesterState.value
            layout(layoutSize.width, layoutSize.height) {
                val placementScope = this
                with(measurer) { placementScope.performLayout(measurables) }
            }
        }
        val onHelpersChanged = {
            remeasureRequesterState.value = !remeasureRequesterState.value
            constraintSet.knownDirty = true
        }
        measurePolicy to onHelpersChanged
    }
    composer.endReplaceableGroup()
    return result
}
