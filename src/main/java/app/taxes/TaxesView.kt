package app.taxes

import io.reactivex.functions.Consumer

/**
 * The taxes screen's view (TaxesRib): renders each [TaxesViewModel] that BraroLinInteractor maps
 * from the feature's state.
 */
interface TaxesView : Consumer<TaxesViewModel>
