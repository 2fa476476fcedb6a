package tw

/**
 * The region input's news publisher: each effect of a save is told as the event that the region
 * input's screens act on.
 */
class RegionInputRelay : (RegionInputAction, RegionInputEffect, RegionInputState) -> RegionInputEvent? {

    override fun invoke(action: RegionInputAction, effect: RegionInputEffect, state: RegionInputState): RegionInputEvent? =
        when (effect) {
            is RegionInputEffect.SavingStarted -> RegionInputEvent.Loaded
            is RegionInputEffect.RegionSaved -> RegionInputEvent.Close
            is RegionInputEffect.SavingFailed -> RegionInputEvent.ShowError(effect.error)
        }
}
