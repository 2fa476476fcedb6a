/*
 * Turns each wish, together with the current CitizenshipState, into a stream of effects. A Tick
 * loads the citizenship list on the io scheduler, a CitizenshipChosen becomes CitizenshipSelected
 * at once, a TimeOut saves the chosen citizenship, and a Touch becomes a Click. Results of the
 * load and the save are observed on the Android main thread.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.flow.EventBase as Wish
import app.citizenship.flow.ScrollEvent as Tick
import app.citizenship.flow.TimerEvent as TimeOut
import app.citizenship.flow.TouchEvent as Touch
import app.citizenship.flow.ClickEvent as Click
import app.analytics.AnalyticsTracker
import app.tags.Tagged
import com.bumptech.glide.b
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.api.SelfEmployedRepository

/**
 * Основная бизнес логика
 */
internal class CitizenshipInputActor(
    val selfEmployedServiceRepository: SelfEmployedRepository,
    val analyticsTracker: AnalyticsTracker
) : (CitizenshipState, Wish) -> Observable<Effect>,
    Tagged {

    override fun getTag() = "RibCitizenshipInputActor"

    /**
     * Any other wish type throws IllegalStateException, so each new wish class needs its own
     * branch here.
     */
    override fun invoke(state: CitizenshipState, action: Wish): Observable<Effect> {
        return when (action) {
            is Tick -> {
                // A load error becomes a LoadFailed effect rather than ending the stream; the
                // request and disposableMapper are both handed to b.F.
                b.F(
                    selfEmployedServiceRepository.loadCitizenship()
                        .subscribeOn(Schedulers.io())
                        .map(CitizenshipMapper.citizenshipsMapper)
                        .onErrorReturn { LoadFailed(it) },
                    CitizenshipMapper.disposableMapper
                ).observeOn(AndroidSchedulers.mainThread())
            }
            is CitizenshipChosen -> Observable.just(CitizenshipSelected(action.citizenship))
            is TimeOut -> {
                // The save runs only when the state holds a chosen citizenship; when it is null,
                // the timeout yields an empty stream.
                val citizenship = state.chosenCitizenship
                if (citizenship != null) {
                    // On completion the save emits CitizenshipSaved and dispatches the choice
                    // event. A failure becomes SaveFailed through a callback that dispatches the
                    // same event, so the event is sent either way.
                    b.F(
                        selfEmployedServiceRepository.saveCitizenship(citizenship)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<Effect>(CitizenshipSaved(citizenship))
                            .doOnSuccess(CitizenshipSaveCallback.onSaved(this, citizenship))
                            .toObservable()
                            .onErrorReturn(CitizenshipSaveCallback.onSaveFailed(this, citizenship)),
                        CitizenshipMapper.saveDisposableMapper
                    ).observeOn(AndroidSchedulers.mainThread())
                } else {
                    Observable.empty()
                }
            }
            is Touch -> Observable.just(Click.instance)
            else -> throw IllegalStateException("Unexpected wish: $action")
        }
    }
}
