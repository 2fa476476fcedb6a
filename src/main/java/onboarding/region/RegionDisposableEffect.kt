package onboarding.region

import disposables.Disposable

/**
 * Carries the load subscription so state can hold it inside Loading.
 */
class RegionDisposableEffect(val disposable: Disposable) : PlaceholderSlots()
