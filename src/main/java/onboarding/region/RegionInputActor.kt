/*
 * Turns each screen action, with the current RegionScreenState, into an Observable of effects.
 * Only LoadRegionsAction reaches the repository and works off the main thread. Every other action
 * maps at once to one effect, taken from the action or the stored state. The effects it emits are
 * the ones RegionStateUpdater and RegionStateReducer switch on.
 */
package onboarding.region

import app.chat.util.getCachedResult
import app.tags.Tagged
import banking.MunicipalityInfo
import com.bumptech.glide.b
import network.api.SelfEmployedRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class RegionInputActor(private val selfEmployedServiceRepository: SelfEmployedRepository) : Function2<RegionScreenState, SheetAction, Observable<*>>,
    Tagged {
    override fun getTag(): String = "MainRegionInputActor"

    override fun invoke(
        state: RegionScreenState,
        action: SheetAction
    ): Observable<*> {
        // The when is used as a value and has no else branch, so a new SheetAction subtype needs
        // its own branch here.
        return when (action) {
            is LoadRegionsAction -> {
                    // The load runs on the IO scheduler and is sorted by name; its effects come on
                    // the main thread. An error becomes RegionErrorEffect instead of ending the
                    // stream. disposableEffect wraps the Disposable it is given in
                    // RegionDisposableEffect.
                    b.F(
                        selfEmployedServiceRepository.getRegionsList()
                            .subscribeOn(Schedulers.io())
                            .map { regions -> RegionEffectMapper.sortedRegions(regions)!! }
                            .onErrorReturn { error -> RegionErrorEffect(error) },
                        RegionEffectMapper.disposableEffect
                    ).observeOn(AndroidSchedulers.mainThread())
                }

            is RestoreRegionsAction -> {
                    // The list is rebuilt from the stored loading result through getCachedResult.
                    // With no result yet, or a null from the cast, the effect carries an empty
                    // list.
                    val result = state.regionsLoadingResult?.let { loadingResultUnion ->
                        getCachedResult(loadingResultUnion) as List<MunicipalityInfo>?
                    } ?: emptyList()
                    // Restoring sends RegionsLoadedEffect directly, not SortedRegionsEffect, so
                    // the stored loading result is left unchanged.
                    Observable.just(RegionsLoadedEffect(result))
                }

            is ConfirmRegionAction -> {
                    // Confirming leads to RegionRestoredEffect, which the reducer turns into
                    // RegionUnselectedState.
                    Observable.just(RegionRestoredEffect(action.foundRegion))
                }

            is SelectRegionAction -> {
                    // Selecting leads to RegionFoundEffect and then to RegionSelectedState.
                    Observable.just(RegionFoundEffect(action.foundRegion))
                }

            is ShowDecorationAction -> {
                    Observable.just(ShowDecorationEffect)
                }
        }
    }
}
