package app.passwordui

import io.reactivex.functions.Consumer

/**
 * What the password screen's node binds its feature's state to: [PasswordRibView] renders each
 * [ViewModel] (and sends its events as an ActionsObservable).
 */
interface LoadingLayoutConfiguration : Consumer<ViewModel>
