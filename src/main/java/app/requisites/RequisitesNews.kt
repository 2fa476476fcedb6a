package app.requisites

/** The requisites are loading: the root shows its loading layout. Made from the feature's DisposableState. */
class RefreshRequired : RibsBankState()

/** The requisites were loaded: the root takes its loading layout down. */
class LoadedState : RibsBankState()

/** Back was pressed while the requisites load: the root closes. */
object BackRequest : RibsBankState()
