/*
 * Turns each settings wish into a stream of effects. Loading cancel reasons and the two network
 * requests run on the io scheduler. They map results, errors and starts to effects through
 * RootSettingsActorCallback, chosen by case number, and deliver on the Android main thread. Every
 * other wish maps straight to one fixed effect, which the reducer or the news mapper then handles.
 */
package app.settings.rootsettings

import io.reactivex.Observable
import app.tags.Tagged
import app.parcel4.CancelReasons
import app.user.UserProfile
import fns.FnsChecksRepository
import fns.RetryPolicyFunction
import network.api.SelfEmployedRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Актор экрана [RootSettingsRib]
 */
class RootSettingsActor(
    profile: UserProfile,
    selfEmployedServiceRepository: SelfEmployedRepository,
    fnsServiceRepository: FnsChecksRepository
) : (RootSettingsState, RootSettingsWish) -> Observable<out RootSettingsEffect>, Tagged {

    override fun getTag() = "RootSettingsActor"
    private val selfEmployedServiceRepository = selfEmployedServiceRepository
    private val fnsServiceRepository = fnsServiceRepository

    override fun invoke(
        state: RootSettingsState,
        wish: RootSettingsWish
    ): Observable<out RootSettingsEffect> = when (wish) {
        is LoadWish -> {
            // The reasons are copied into an ArrayList inside CancelReasons. Case 0 turns success
            // into ReasonsLoadedEffect and case 1 turns any error into ReasonsLoadErrorEffect, so
            // this stream ends with an effect instead of an error.
            selfEmployedServiceRepository
                .getCancelReasonsAsSingle()
                .map { reasons -> CancelReasons(ArrayList(reasons)) }
                .subscribeOn(Schedulers.io())
                .map(RootSettingsActorCallback(this, 0))
                .onErrorReturn(RootSettingsActorCallback(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
        }
        is ReloadWish -> {
            // FetchEffect leaves state unchanged in the reducer and becomes SearchResult news.
            Observable.just(FetchEffect)
        }
        is DownloadPdfWish -> {
            Observable.just(DownloadEffect)
        }
        is ConstraintWish -> {
            // ShowDialogEffect disables the button in the reducer and publishes no news.
            Observable.just(ShowDialogEffect)
        }
        is DisposeWish -> {
            Observable.just(LoadingEffect)
        }
        is ContentWish -> {
            // DismissEffect sets isRequestProgress, while the HideEffect and RetryEffect below
            // clear it again.
            Observable.just(DismissEffect)
        }
        is CancelRequestWish -> {
            Observable.just(HideEffect)
        }
        is SheetWish -> {
            Observable.just(RetryEffect)
        }
        is SubmitWish -> {
            // Once the completable finishes, SuccessMessageCallable case 0 supplies the success
            // effect. Callback case 4 turns a failure into FailedEvent, and case 5 expects a
            // Disposable and yields UnbindStartedEffect.
            com.bumptech.glide.b.F(
                com.bumptech.glide.b.C(fnsServiceRepository.api.unbindPermissions(), RetryPolicyFunction.ruleSet9)
                    .subscribeOn(Schedulers.io())
                    .toSingle(SuccessMessageCallable(this, 0))
                    .toObservable()
                    .onErrorReturn(RootSettingsActorCallback(this, 4)),
                RootSettingsActorCallback(this, 5)
            ).observeOn(AndroidSchedulers.mainThread())
        }
        is ItemSelectedEvent -> {
            com.bumptech.glide.b.F(
                selfEmployedServiceRepository
                    .postUnRegistrationRequest(state.unRegistrationReasonsListModel?.cancelReasons?.find { it.description == wish.selectedItem.title }?.code.orEmpty())
                    .subscribeOn(Schedulers.io())
                    .toSingle(SuccessMessageCallable(this, 1))
                    .toObservable()
                    .onErrorReturn(RootSettingsActorCallback(this, 2)),
                RootSettingsActorCallback(this, 3)
            ).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
