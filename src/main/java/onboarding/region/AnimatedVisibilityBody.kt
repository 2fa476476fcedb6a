package onboarding.region

/**
 * What the region input screen shows after an effect (made by RegionStateReducer): the regions
 * list, the selected or restored region, or the decoration.
 */
sealed class AnimatedVisibilityBody

/**
 * The decoration (the explanation sheet) is shown.
 */
object DecorationContent : AnimatedVisibilityBody()
