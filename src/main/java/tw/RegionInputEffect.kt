package tw

/**
 * What happened to the region being saved: [RegionInputActor] emits these,
 * [RegionInputReducer] folds them into the state and [RegionInputRelay] tells them as news.
 */
sealed class RegionInputEffect {

    /** The region is being sent to the service. */
    object SavingStarted : RegionInputEffect()

    /** The service kept the region. */
    object RegionSaved : RegionInputEffect()

    /** The service refused the region, or could not be reached ([error]). */
    class SavingFailed(val error: Throwable) : RegionInputEffect()
}
