/*
 * Effect holding the load's Disposable, which RegionStateUpdater stores as Loading.
 */
package onboarding.region

import io.reactivex.disposables.Disposable

class RegionDisposableEffect(val disposable: Disposable) : PlaceholderSlots()
