/*
 * Emits a vertical column of shimmer placeholder rows, each a constraint layout holding an
 * icon-sized box and a text-sized box. showShimmerList follows the restartable-composable protocol
 * by hand: it derives changed flags, skips when the count is unchanged, and otherwise opens a
 * column node carrying the shimmer modifier and builds count rows, or three when the default bit
 * is set. Each row remembers its own Measurer, ConstraintLayoutScope and state and hands the scope
 * and the measure-policy callback to ThemedContentLambda. The restart scope re-enters through
 * ShimmerListContentLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import app.functions.FunctionDispatcher
import shimmer.ShimmerComposedModifier

object ShimmerList {
    @JvmStatic
    fun showShimmerList(count: Int, composer: Composer, i: Int, i2: Int) {
        // The restart group key equals the key given to traceEventStart, and the group stays open
        // until endRestartGroup at the bottom on both the recompose and the skip path.
        val internalComposer2: Composer = composer.startRestartGroup(-37028064)
        // Bit 0 of i2 is the default mask for count: when it is set, the caller's count is ignored
        // and three rows are drawn.
        val default: Int = i2 and 1
        // With the default bit set, the count slot is forced to 0b0110 without calling changed();
        // when the slot is unknown (i and 0b1110 == 0), changed(count) records 0b0100 for a new
        // count or 0b0010 for the same one; otherwise the caller's bits are kept.
        val changed: Int = if (default != 0) i or 0b0110 else if (i and 0b1110 == 0) i or (if (internalComposer2.changed(count)) 0b0100 else 0b0010) else i
        // Skipping needs the masked flags to equal 2 and the composer to allow it: changed = 2
        // gives 2 and 0b1011 = 2, so it skips; changed = 4 gives 0 and changed = 3 gives 3, so
        // both recompose.
        if (changed and 0b1011 != 2 || !internalComposer2.skipping) {
            val count2 = if (default != 0) 3 else count
            if (isTraceInProgress()) {
                traceEventStart(-37028064, i, -1, "ru.acme.compose.AcmeShimmerContentForList (AcmeShimmer.kt:18)")
            }
            // The inspector info object is built only when debug inspector info is enabled;
            // otherwise composed receives NoInspectorInfo.
            val inspectorInfo = if (isDebugInspectorInfoEnabled) FunctionDispatcher(null, 9) else NoInspectorInfo
            // composed defers the ShimmerComposedModifier factory until the modifier is
            // materialized by materializerOf below.
            val modifier: Modifier = Modifier.composed(inspectorInfo, ShimmerComposedModifier(null, 0))
            internalComposer2.startReplaceableGroup(-483455358)
            val top: Arrangement.Vertical = Arrangement.Top
            // Also opens the -1323940314 group before the layout node is emitted
            val columnMeasurePolicy: MeasurePolicy = androidx.compose.animation.a_2.h(Alignment.Companion, top, internalComposer2, 0, -1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // before the node starts and are then written into the node through the updater.
            val density: Density = internalComposer2.consume(LocalDensity)
            val layoutDirection: LayoutDirection = internalComposer2.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = internalComposer2.consume(LocalViewConfiguration)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            val composableParams = materializerOf(modifier)
            if (internalComposer2.applier !is Applier<*>) {
                invalidApplier()
            }
            internalComposer2.startReusableNode()
            // On first composition a new layout node is created from the companion constructor; on
            // recomposition useNode reuses the existing node, so its children keep their state.
            if (internalComposer2.inserting) {
                internalComposer2.createNode(constructor)
            } else {
                internalComposer2.useNode()
            }
            internalComposer2.disableReusing()
            val updater = Updater.constructor_impl(internalComposer2)
            Updater.set_impl(updater, layoutDirection, androidx.compose.animation.a_2.u(companion, updater, columnMeasurePolicy, updater, density))
            androidx.compose.animation.a_2.v(0, composableParams, androidx.compose.animation.a_2.g(companion, updater, viewConfiguration, internalComposer2, internalComposer2), internalComposer2, 2058660585)
            val columnScopeInstance = ColumnScopeInstance
            // Puts all rows under one replaceable parent group, which is closed right after the
            // loop.
            internalComposer2.startReplaceableGroup(-1404068927)
            // A count2 of zero or less emits no rows but still leaves the column node and its
            // groups balanced.
            for (i3 in 0 until count2) {
                // Every row is 56 dp tall with 12 dp horizontal padding, applied before the
                // semantics modifier is added.
                val modifier3: Modifier = Modifier.height(56.dp).padding(horizontal = 12.dp)
                // Opens the -270267587 row group and the -3687241 remember group
                var rememberedValue: Any? = androidx.compose.animation.a_2.n(internalComposer2, -270267587, -3687241)
                // Composer.Empty means nothing has been remembered in this slot yet, so a fresh
                // Measurer is stored; later compositions get the same instance back.
                if (rememberedValue == Composer.Empty) {
                    rememberedValue = Measurer()
                    internalComposer2.updateRememberedValue(rememberedValue)
                }
                internalComposer2.endReplaceableGroup()
                val measurer: Measurer = rememberedValue as Measurer
                // Each remember sits in its own -3687241 group and slots are matched by position,
                // so the three remembers must stay in this order.
                internalComposer2.startReplaceableGroup(-3687241)
                rememberedValue = internalComposer2.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    rememberedValue = ConstraintLayoutScope()
                    internalComposer2.updateRememberedValue(rememberedValue)
                }
                internalComposer2.endReplaceableGroup()
                val content: ConstraintLayoutScope = rememberedValue as ConstraintLayoutScope
                internalComposer2.startReplaceableGroup(-3687241)
                rememberedValue = internalComposer2.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    rememberedValue = mutableStateOf(false)
                    internalComposer2.updateRememberedValue(rememberedValue)
                }
                internalComposer2.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val measurePolicyPair: Pair<MeasurePolicy, () -> Unit> = rememberConstraintLayoutMeasurePolicy(257, content, rememberedValue as MutableState<Boolean>, measurer, internalComposer2, 4544)
                val measurePolicy: MeasurePolicy = measurePolicyPair.component1()
                val result: () -> Unit = measurePolicyPair.component2()
                // The semantics expose this row's measurer as designInfoProvider through
                // DesignInfoSemanticsLambda.
                val semanticsModifier: Modifier = modifier3.semantics(properties = DesignInfoSemanticsLambda(measurer, 0))
                @Suppress("UNCHECKED_CAST")
                val composableLambda = composableLambda(internalComposer2, -819894182, true, ThemedContentLambda(content, result)) as (Composer, Int) -> Unit
                LayoutKt.MultiMeasureLayout(semanticsModifier, composableLambda, measurePolicy, internalComposer2, 48, 0)
                // Closes the per-row -270267587 group that was opened together with the first
                // remember group.
                internalComposer2.endReplaceableGroup()
            }
            // Groups close in reverse order of opening: first the loop group, then the group still
            // open inside the node, then the node itself, then the -1323940314 and -483455358
            // groups.
            internalComposer2.endReplaceableGroup()
            internalComposer2.endReplaceableGroup()
            internalComposer2.endNode()
            internalComposer2.endReplaceableGroup()
            internalComposer2.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On the skip path nothing is emitted, and the previously composed column stays as it
            // was.
            internalComposer2.skipToGroupEnd()
        }
        val then: ScopeUpdateScope? = internalComposer2.endRestartGroup()
        // A null scope means there is nothing to restart; otherwise the scope later recomposes
        // with the original count, flags and default mask.
        then?.updateScope(ShimmerListContentLambda(count, i, i2))
    }
}
