package tw

/**
 * The region input's state after each effect: saving from its start until it ends either way.
 */
class RegionInputReducer : (RegionInputState, RegionInputEffect) -> RegionInputState {

    override fun invoke(state: RegionInputState, effect: RegionInputEffect): RegionInputState =
        when (effect) {
            is RegionInputEffect.SavingStarted -> state.copy(isSaving = true)
            is RegionInputEffect.RegionSaved,
            is RegionInputEffect.SavingFailed -> state.copy(isSaving = false)
        }
}
