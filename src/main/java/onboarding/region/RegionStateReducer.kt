/*
 * Maps an effect to a view state for the screen. Loaded, restored, found and decoration effects
 * each give one, while the three loading effects give null. Inputs arrive untyped and are cast, so
 * a wrong type throws ClassCastException.
 */
package onboarding.region

import kotlin.Function3 as MaterializerFunction

class RegionStateReducer : MaterializerFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The action and state are only cast; the effect alone picks the result.
        p1 as SheetAction
        val effect = p2 as PlaceholderSlots
        p3 as RegionScreenState
        return when (effect) {
            is RegionsLoadedEffect ->
                RegionsLoadedState(effect.regionsList)

            is RegionRestoredEffect ->
                RegionUnselectedState(effect.foundRegion)

            is RegionFoundEffect ->
                RegionSelectedState(effect.foundRegion)

            is ShowDecorationEffect ->
                DecorationContent

            is RegionDisposableEffect,
            is RegionErrorEffect,
            is SortedRegionsEffect,
            -> null
        }
    }
}
