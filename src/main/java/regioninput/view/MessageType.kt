package regioninput.view

import io.reactivex.functions.Consumer

/**
 * The region input screen's view as its node binds it: it shows each [RegionListState] it is given
 * (and tells its events as an ActionsObservable).
 */
interface MessageType : Consumer<RegionListState>
