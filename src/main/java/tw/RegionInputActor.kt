package tw

import app.tags.Tagged
import banking.MunicipalityInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.api.SelfEmployedRepository

/**
 * Saves the region each action names with the self-employed service ([regionInteractor]), by its
 * OKTMO code: the start of the save is told first, then its end, on the main thread; a refused or
 * failed save becomes [RegionInputEffect.SavingFailed]. A save already running makes a further
 * action wait for nothing: it is dropped.
 */
class RegionInputActor(
    private val regionInteractor: SelfEmployedRepository,
) : (RegionInputState, RegionInputAction) -> Observable<RegionInputEffect>, Tagged {

    override fun getTag(): String = "RegionInputActor"

    override fun invoke(state: RegionInputState, action: RegionInputAction): Observable<RegionInputEffect> {
        if (state.isSaving) return Observable.empty()
        return when (action) {
            is RegionInputAction.LoadedRegion -> save(action.foundRegion)
            is RegionInputAction.SetUserRegion -> save(action.foundRegion)
        }
    }

    private fun save(region: MunicipalityInfo): Observable<RegionInputEffect> =
        regionInteractor.saveRegion(region.oktmo)
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just<RegionInputEffect>(RegionInputEffect.RegionSaved))
            .onErrorReturn { RegionInputEffect.SavingFailed(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(RegionInputEffect.SavingStarted)
}
