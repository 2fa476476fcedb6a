package app.gardato.ui

import io.reactivex.functions.Consumer

/**
 * A list screen's view as its interactor binds it: it takes the [ListViewModel] to show.
 */
interface FocusState : Consumer<Any>
