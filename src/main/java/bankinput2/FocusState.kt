package bankinput2

import io.reactivex.functions.Consumer

/**
 * The bank data form's view as the interactor's binder feeds it: it takes each
 * [BankInputViewModel] the form's state maps to and shows it whole.
 */
interface FocusState : Consumer<BankInputViewModel>
