/*
 * Effect carrying a load failure, which RegionStateUpdater records as LoadingFailed.
 */
package onboarding.region

class RegionErrorEffect(val cause: Throwable) : PlaceholderSlots()
