package onboarding.region

/**
 * Effects of the region input feature: RegionStateUpdater folds the loading ones into
 * RegionScreenState, RegionStateReducer turns the others into view states.
 */
sealed class PlaceholderSlots

/**
 * The decoration (the explanation sheet) is to be shown.
 */
object ShowDecorationEffect : PlaceholderSlots()
