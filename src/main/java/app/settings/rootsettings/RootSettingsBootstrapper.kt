/*
 * Picks the startup wishes: none for a guest, LoadWish then ReloadWish when cancel reasons are
 * wanted, otherwise LoadWish alone.
 */
package app.settings.rootsettings

import io.reactivex.Observable
import app.rx.StartSignalFunction0

/**
 * Бутсреппер экрана [RootSettingsRib]
 * Загружает данные экрана настроек
 */
class RootSettingsBootstrapper(
    private val isGuest: Boolean,
    private val withCancelReasons: Boolean,
) : StartSignalFunction0() {

    override fun onStart2(): Observable<out RootSettingsWish> = when {
        isGuest -> Observable.empty()
        // concat keeps order, so LoadWish is emitted before ReloadWish.
        withCancelReasons -> Observable.concat(Observable.just(LoadWish), Observable.just(ReloadWish))
        else -> Observable.just(LoadWish)
    }
}
