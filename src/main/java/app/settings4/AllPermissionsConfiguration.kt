package app.settings4

import io.reactivex.functions.Consumer

/**
 * The settings screen's view as its interactor binds it: it shows each [ViewModel] it is given in
 * full.
 */
interface AllPermissionsConfiguration : Consumer<ViewModel>
